/*
 * Declares the abstract binding for a settings row with a text label and a switch. It carries
 * three variables, two SwitchViewHolder references and a SettingsItem, each with an abstract
 * setter for subclasses to implement.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.developer.settings.SettingsItem;
import app.developer2.SwitchViewHolder;

public abstract class SwitchBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public final TextView label;
    public final SwitchMaterial switchView;

    /**
     * In SwitchItemBinding, mModelOn becomes the switch's checked-change listener and
     * mModelListener the label's long-click listener.
     */
    public SwitchViewHolder mModelOn;
    public SwitchViewHolder mModelListener;
    public SettingsItem mDetail;

    public SwitchBinding(DataBindingComponent bindingComponent, View root, TextView label, SwitchMaterial switchView) {
        // No observed local fields are reserved.
        super(bindingComponent, root, DEFAULT_FLAG);
        this.label = label;
        this.switchView = switchView;
    }

    public abstract void setModelOn(SwitchViewHolder item);
    public abstract void setModelListener(SwitchViewHolder item);
    public abstract void setDetail(SettingsItem item);
}

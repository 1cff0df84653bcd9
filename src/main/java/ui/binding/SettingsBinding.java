/*
 * Abstract binding base that keeps a title TextView, a SwitchMaterial toggle and a
 * NestedScrollView as final fields; the local field count of 0 means it observes nothing, and
 * binding logic is left to subclasses.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class SettingsBinding extends ViewDataBinding {
    public final TextView title;
    public final SwitchMaterial toggle;
    public final NestedScrollView scroll;

    public SettingsBinding(DataBindingComponent component, View root, TextView title, SwitchMaterial sw, NestedScrollView scroll) {
        super(component, root, 0);
        this.title = title;
        this.toggle = sw;
        this.scroll = scroll;
    }
}

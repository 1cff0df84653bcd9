/*
 * Declares the abstract binding for one TextView whose text subclasses take from a
 * SectionSettingsItem passed to setCount.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.developer.settings.SectionSettingsItem;

public abstract class ViewCountBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Null until setCount runs.
     */
    public SectionSettingsItem mCount;

    public final TextView countView;

    public ViewCountBinding(DataBindingComponent bindingComponent, View root, TextView countView) {
        // No observed local fields are reserved.
        super(bindingComponent, root, DEFAULT_FLAG);
        this.countView = countView;
    }

    public abstract void setCount(SectionSettingsItem count);
}

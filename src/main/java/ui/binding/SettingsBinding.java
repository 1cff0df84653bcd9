package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import bindingcore.BindingBase;
import bindingcore.BindingComponent;

/**
 * Holds a settings title, switch and scroll container. It tracks no observables.
 */
public abstract class SettingsBinding extends BindingBase {
    public final TextView title;
    public final SwitchMaterial toggle;
    public final NestedScrollView scroll;

    public SettingsBinding(BindingComponent component, View root, TextView title, SwitchMaterial sw, NestedScrollView scroll) {
        super(component, root, 0);
        this.title = title;
        this.toggle = sw;
        this.scroll = scroll;
    }
}

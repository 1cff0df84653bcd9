package ui.binding;

import android.view.View;

import B1.f_2;
import B1.s_2;

/**
 * Base binding that wraps a nested ProfileBindingBase. The 2 is the number of observed fields for
 * subclasses.
 */
public abstract class ExtraItemBinding extends s_2 {
    public final ProfileBindingBase contentView;

    public ExtraItemBinding(f_2 component, View root, ProfileBindingBase contentView) {
        super(component, root, 2);
        this.contentView = contentView;
    }
}

/*
 * Base binding that holds another binding, a ProfileBindingBase, as its content and declares 2
 * observed slots.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ExtraItemBinding extends ViewDataBinding {
    public final ProfileBindingBase contentView;

    public ExtraItemBinding(DataBindingComponent component, View root, ProfileBindingBase contentView) {
        super(component, root, 2);
        this.contentView = contentView;
    }
}

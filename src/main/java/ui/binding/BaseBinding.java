package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for bindings that take the raw component and local field count and pass both straight to
 * ViewDataBinding.
 */
public abstract class BaseBinding extends ViewDataBinding {
    public BaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}

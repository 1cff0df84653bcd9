package ui.binding;

import android.view.View;

import databinding.BindingInflater;

/**
 * Base for bindings that take the raw component and local field count and pass both straight to
 * BindingInflater.
 */
public abstract class BaseBinding extends BindingInflater {
    public BaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}

/*
 * Abstract data binding base that holds one ConversionStatus item; subclasses implement setItem
 * and the binding logic that reads it.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import status.ConversionStatus;

public abstract class CountBinding extends ViewDataBinding {

    public ConversionStatus item;

    /**
     * n is passed on as the count of observed local fields; CountBindingImpl passes 0.
     */
    public CountBinding(final Object bindingComponent, final View root, final int n) {
        super(bindingComponent, root, n);
    }

    public abstract void setItem(final ConversionStatus item);
}

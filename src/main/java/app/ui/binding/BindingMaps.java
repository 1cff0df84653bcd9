/*
 * Reaches ViewDataBinding's protected static mapBindings through a subclass that is abstract and
 * has a private constructor, so nothing can create or extend it. The static method only forwards,
 * after casting includes to IncludedLayouts.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Opens ViewDataBinding's protected view mapping to the data binder mappers, which build bindings
 * from outside the binding classes.
 */
public abstract class BindingMaps extends ViewDataBinding {

    private BindingMaps() {
        super(null, null, 0);
    }

    /**
     * The views of the layout under root, by binding slot: tagged views by their tag's number,
     * others by their id in viewsWithIds.
     */
    public static Object[] mapBindings(DataBindingComponent component, View root, int numBindings, Object includes, SparseIntArray viewsWithIds) {
        // includes must be an IncludedLayouts or null; any other object throws ClassCastException.
        return ViewDataBinding.mapBindings(component, root, numBindings, (IncludedLayouts) includes, viewsWithIds);
    }
}

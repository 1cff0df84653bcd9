package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Gives the app mapper, which builds some bindings in place, the view mapping that
 * ViewDataBinding keeps to its subclasses.
 */
public abstract class InPlaceBindings extends ViewDataBinding {
    private InPlaceBindings() {
        super((DataBindingComponent) null, null, 0);
    }

    /**
     * Maps the views under root into an array of count slots, by tag and by the view ids given.
     */
    public static Object[] mapBindings(DataBindingComponent component, View root, int count, Object includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(component, root, count, (IncludedLayouts) includes, viewsWithIds);
    }
}

/*
 * Binding for a layout whose LinearLayout root holds a FavoriteListingsView and a FrameLayout
 * container. It has no variables or observables, so a rebind only clears its dirty flag. The
 * public constructor locates the views with mapBindings and viewIds. The private constructor then
 * hands them to the base class, sets the root tag and schedules a first rebind.
 */
package ui.binding;

import com.valrolio.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valrolio.android.views.favorites.list.FavoriteListingsView;

public final class FavoriteListingsAltBinding extends FavoriteListingsBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // Maps each layout id to its slot in the array that mapBindings returns; slot 0 holds the
        // root LinearLayout, which is not in this map.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.favorite_listings, 1);
        viewIds.put(R.id.container, 2);
    }
    public FavoriteListingsAltBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }
    private FavoriteListingsAltBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (FavoriteListingsView) objArr[1], (FrameLayout) objArr[2]);
        // Any nonzero value would do here, because invalidateAll below overwrites it with 1;
        // hasPendingBindings then stays true until executeBindings zeroes it.
        this.dirtyFlags = -1;
        ((LinearLayout) objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}

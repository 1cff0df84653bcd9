/*
 * Binding over a FavoriteListingsView and a FrameLayout that the caller supplies directly, rather
 * than views found with mapBindings. It has no variables or observables, so executeBindings only
 * clears the dirty flag.
 */
package ui.binding;

import com.valrolio.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.valrolio.android.views.favorites.list.FavoriteListingsView;

public final class FavoriteListingsEmptyBinding extends FavoriteListingsBinding {
    public static final SparseIntArray viewIds;
    /**
     * Starts at 0 because the constructor leaves it unset, so hasPendingBindings returns false
     * until invalidateAll sets it to 1.
     */
    public long dirtyFlags;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.favorite_listings, 1);
    }
    public FavoriteListingsEmptyBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, FavoriteListingsView favoriteListingsView, FrameLayout frameLayout) {
        // Passes the views straight to the base class; this constructor sets no root tag and
        // schedules no rebind.
        super(bindingComponent, view, favoriteListingsView, frameLayout);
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

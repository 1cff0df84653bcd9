/*
 * Binding for a LinearLayout root that contains a FavoriteListingsView and a FrameLayout
 * container, with no variables and no observables. mapBindings finds both child views through
 * viewIds, and the root is reached as slot 0. Each rebind therefore does nothing beyond resetting
 * dirtyFlags to 0. The private constructor clears the root tag, links the root view to this
 * binding and schedules the first rebind.
 */
package ui.binding;

import com.valrolio.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valrolio.android.views.favorites.list.FavoriteListingsView;

public final class FavoriteListingsLayoutBinding extends FavoriteListingsBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // Ids map to slots 1 and 2 of the three-slot array; slot 0 is the root, which is reached
        // without this map.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.favorite_listings, 1);
        viewIds.put(R.id.container, 2);
    }
    public FavoriteListingsLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }
    private FavoriteListingsLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (FavoriteListingsView) objArr[1], (FrameLayout) objArr[2]);
        // Overwritten to 1 by invalidateAll a few lines below; any nonzero value keeps
        // hasPendingBindings true until executeBindings runs.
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

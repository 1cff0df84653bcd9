/*
 * Binding with nothing to bind: executeBindings only clears dirtyFlags, and onFieldChange ignores
 * every change. A static table pairs the listings view id with 1.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.valrolio.android.R;
import com.valrolio.android.views.search.list.SearchListingsView;

import androidx.databinding.DataBindingComponent;

public final class SearchListBindingImpl extends SearchListBindingBase {
    public static final SparseIntArray viewIds;
    /**
     * Starts at 0, since the constructor neither sets it nor calls invalidateAll. invalidateAll
     * sets it to 1, so hasPendingBindings reports true until the next executeBindings.
     */
    public long dirtyFlags;

    public SearchListBindingImpl(DataBindingComponent bindingComponent, View view, SearchListingsView listingsView) {
        super(bindingComponent, view, listingsView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // Filled once when the class loads; every instance reads the same single-entry table.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.listings, 1);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}

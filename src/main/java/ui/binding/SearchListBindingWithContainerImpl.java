/*
 * Binding with no variables whose executeBindings only resets dirtyFlags. Its static table pairs
 * the listings id with 1 and the container id with 2, matching the alternative container binding
 * entry for entry.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.valrolio.android.R;
import com.valrolio.android.views.search.list.SearchListingsView;

import androidx.databinding.DataBindingComponent;

public final class SearchListBindingWithContainerImpl extends SearchListBindingBase {
    public static final SparseIntArray viewIds;
    /**
     * Left at 0 by the constructor. invalidateAll sets bit 1 and requests a rebind, and the next
     * executeBindings clears it.
     */
    public long dirtyFlags;

    public SearchListBindingWithContainerImpl(DataBindingComponent bindingComponent, View view, SearchListingsView listingsView) {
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
        // Built in the static initializer, so the table exists before any instance is created.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.listings, 1);
        sparseIntArray.put(R.id.container, 2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}

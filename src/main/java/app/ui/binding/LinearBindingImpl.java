/*
 * Concrete binding with nothing to bind. executeBindings only clears the dirty bits, and
 * invalidateAll sets bit 0 and requests a rebind. setVariable and onFieldChange return false for
 * every input.
 */
package app.ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public final class LinearBindingImpl extends LinearBindingBase {

    /**
     * Static table mapping five view ids to indexes 1 to 5, built once when the class loads.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.centered_handle, 1);
        sparseIntArray.put(R.id.title, 2);
        sparseIntArray.put(R.id.subtitle, 3);
        sparseIntArray.put(R.id.recycler_view, 4);
        sparseIntArray.put(R.id.bottom_sheet_menu_action, 5);
    }

    public LinearBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view, View divider, LinearLayout container) {
        super(dataBindingComponent, view, divider, container);
    }

    @Override
    public final void executeBindings() {
        // Clearing under the same lock as invalidateAll means a concurrent invalidation is either
        // cleared here or left pending for the next pass.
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

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

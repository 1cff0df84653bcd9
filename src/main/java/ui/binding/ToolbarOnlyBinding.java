/*
 * Binding for a layout whose only id-mapped view is the navigation host and which binds no data.
 * Its state is a pending flag that invalidateAll sets and executeBindings clears.
 */
package ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;

public final class ToolbarOnlyBinding extends BaseBinding {

    // Views' Ids

    public final static SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The navigation host gets binding slot 1 for lookups by view id.
        viewsWithIds.put(R.id.navigation_host, 1);
    }

    /**
     * Stays zero until invalidateAll runs, because the constructor does not invalidate.
     */
    public long dirtyFlags;

    /**
     * Takes an untyped component and a local field count chosen by the caller, and passes both
     * through BaseBinding.
     */
    public ToolbarOnlyBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}

/*
 * Binding for a layout with a recycler view that binds no data; its one-bit dirty flag is set by
 * invalidateAll and cleared by executeBindings.
 */
package ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

public final class ConstraintTitleBinding extends ConstraintListBinding {

    // Views' Ids

    public final static SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The recycler view gets binding slot 1 for lookups by view id.
        viewsWithIds.put(R.id.listings_projects_recycler_view, 1);
    }

    /**
     * Stays zero until invalidateAll runs, because the constructor does not invalidate; bit 0x1
     * means a pass is pending.
     */
    public long dirtyFlags;

    public ConstraintTitleBinding(DataBindingComponent component, View root, ConstraintLayout layout, RecyclerView recyclerView) {
        super(component, root, layout, recyclerView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Schedules executeBindings, and the flag set above keeps hasPendingBindings true until
        // then.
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
        // No observed field change requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the flag, because nothing is bound.
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}

/*
 * Concrete ContainerBinding with nothing to bind: the dirty flag is its only state, set to 1 by
 * invalidateAll, zeroed by executeBindings without any view work, and tested by hasPendingBindings
 * under the same monitor.
 */
package ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

public final class ContainerBindingImpl extends ContainerBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        // The local and the static field refer to the same array, so all three puts fill one table
        // that pairs view ids with slots 1 to 3.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.no_favorites_error_icon, 1);
        sViewsWithIds.put(R.id.no_favorites_error_title, 2);
        sViewsWithIds.put(R.id.no_favorites_error_subtitle, 3);
    }

    public long dirtyFlags;
    public ContainerBindingImpl(DataBindingComponent binding, View view, ConstraintLayout layout) {
        super(binding, view, layout);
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
        // Scheduling happens after the flag is raised, so the pass that runs executeBindings finds
        // it set and clears it.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}

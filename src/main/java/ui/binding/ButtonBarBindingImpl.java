/*
 * Concrete ButtonBarBinding3 with no bound expressions: invalidateAll sets the dirty flag to 1 and
 * schedules a pass, executeBindings only clears it, and hasPendingBindings reports whether that
 * pass is still outstanding.
 */
package ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

public final class ButtonBarBindingImpl extends ButtonBarBinding3 {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.network_user_error_icon, 1);
        sViewsWithIds.put(R.id.network_user_error_title, 2);
        sViewsWithIds.put(R.id.network_user_error_subtitle, 3);
        sViewsWithIds.put(R.id.network_user_error_retry, 4);
    }

    /**
     * Read and written only under this object's monitor in the methods below; any nonzero value
     * means a pass is pending.
     */
    public long dirtyFlags;
    public ButtonBarBindingImpl(DataBindingComponent component, View view, ConstraintLayout constraintLayout, Button button) {
        super(component, view, constraintLayout, button);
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
            return !(this.dirtyFlags == 0);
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
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Always false, so changes to observed objects never mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}

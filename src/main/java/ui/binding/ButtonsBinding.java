/*
 * Binding for a layout of a ConstraintLayout and a Button that binds no data: its only state is a
 * one-bit dirty flag, set by invalidateAll and cleared by executeBindings, and it ignores every
 * observable field change.
 */
package ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

public final class ButtonsBinding extends ConstraintButtonBinding {

    // Views' Ids

    public final static SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // These four entries give the error icon, title, subtitle and retry views binding slots 1
        // to 4 for lookups by view id.
        viewsWithIds.put(R.id.network_server_error_icon, 1);
        viewsWithIds.put(R.id.network_server_error_title, 2);
        viewsWithIds.put(R.id.network_server_error_subtitle, 3);
        viewsWithIds.put(R.id.network_server_error_retry, 4);
    }

    /**
     * Stays zero until invalidateAll runs, because the constructor does not invalidate; bit 0x1
     * means a pass is pending.
     */
    public long dirtyFlags;

    public ButtonsBinding(DataBindingComponent component, View root, ConstraintLayout layout, Button button) {
        super(component, root, layout, button);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Schedules executeBindings through ViewDataBinding; the flag set above keeps
        // hasPendingBindings true until that pass runs.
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
        // Returning false tells ViewDataBinding that no observed change needs a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the flag, because there are no expressions to evaluate.
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}

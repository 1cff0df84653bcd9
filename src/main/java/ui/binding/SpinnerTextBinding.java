/*
 * Gives SpinnerBinding a concrete binding with nothing to bind: its single flag only records
 * whether a rebind is pending, and executeBindings clears it without touching the spinner or
 * label.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.valrolio.android.R;

import androidx.databinding.DataBindingComponent;

public final class SpinnerTextBinding extends SpinnerBinding {

    /**
     * Layout id to slot table; the constructor here takes its views as arguments instead.
     */
    public static final SparseIntArray VIEW_IDS;

    /**
     * Starts at 0 because the constructor does not call invalidateAll, so hasPendingBindings
     * reports false until invalidateAll sets it to 1.
     */
    public long mDirtyFlags3;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.spinnerLayout, 1);
        VIEW_IDS.put(R.id.spinner, 2);
    }

    public SpinnerTextBinding(DataBindingComponent bindingComponent, View root, AppCompatSpinner spinner, TextView titleView) {
        super(bindingComponent, root, spinner, titleView);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags3 = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags3 == 0) {
                return false;
            }
            else {
                return true;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags3 = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int fieldId) {
        // Nothing is observed, so no field change needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}

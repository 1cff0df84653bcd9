/*
 * Gives InfoTableBinding a concrete binding with nothing to bind; mDirtyFlags only records a
 * pending rebind, which executeBindings clears without touching the InfoTableView.
 */
package ui.binding;

import android.view.View;

import com.ixroro.gslwidget.table.InfoTableView;

import androidx.databinding.DataBindingComponent;

public final class ToolbarInfoBinding extends InfoTableBinding {

    /**
     * Starts at 0 because the constructor does not call invalidateAll, so nothing is pending until
     * invalidateAll sets it to 1.
     */
    public long mDirtyFlags;

    public ToolbarInfoBinding(DataBindingComponent bindingComponent, View root, InfoTableView infoTableView) {
        super(bindingComponent, root, infoTableView);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int fieldId) {
        // No observed fields, so a field change does not trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}

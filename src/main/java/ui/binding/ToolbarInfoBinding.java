package ui.binding;

import android.view.View;

import com.ixroro.gslwidget.table.InfoTableView;

import androidx.databinding.DataBindingComponent;

/**
 * This binding has no bound variables, so its single dirty bit only tracks whether the first pass
 * has run.
 */
public final class ToolbarInfoBinding extends InfoTableBinding {

    public long mDirtyFlags;

    public ToolbarInfoBinding(DataBindingComponent bindingComponent, View root, InfoTableView infoTableView) {
        super(bindingComponent, root, infoTableView);
    }

    @Override
    public void g() {
        // There are no values to push, so a rebind only clears the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean k() {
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
    public void m() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        u();
    }

    @Override
    public boolean q(int i, int fieldId, Object obj) {
        // It observes nothing, so no change ever marks it dirty.
        return false;
    }

}

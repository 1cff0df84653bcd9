package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public final class LinearSectionBinding extends BaseLinearBinding {

    /**
     * Maps layout view ids to slots in the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362644, 1);
        sViewsWithIds.put(2131363102, 2);
        sViewsWithIds.put(2131362978, 3);
    }

    public long mDirtyFlags;

    /**
     * This constructor never sets the dirty flags or calls m(), so they start at 0 until m() runs.
     */
    public LinearSectionBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, View dividerView, LinearLayout linearLayout) {
        super(dataBindingComponent, view, dividerView, linearLayout);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int variableFlags, Object obj, int flagId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

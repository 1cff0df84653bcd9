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
    public final void g() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean k() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public final void m() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        u();
    }

    @Override
    public final boolean q(int variableFlags, int flagId, Object obj) {
        return false;
    }
}

/*
 * Concrete binding for a linear section with a divider. It binds no data, so a rebind only clears
 * the dirty flags and never changes the views passed to the constructor. A static table pairs
 * three layout view ids with slot numbers 1 to 3.
 */
package app.ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public final class LinearSectionBinding extends BaseLinearBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_icon_view, 1);
        sViewsWithIds.put(R.id.separator, 2);
        sViewsWithIds.put(R.id.right_toggle_button, 3);
    }

    public long mDirtyFlags;

    /**
     * The divider is passed before the layout, matching the base constructor's order.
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
            // Any nonzero value makes hasPendingBindings return true until executeBindings resets
            // it to 0.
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

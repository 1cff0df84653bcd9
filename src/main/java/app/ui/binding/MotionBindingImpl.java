/*
 * Concrete MotionLayout binding that binds no data. executeBindings only clears the dirty bits,
 * and invalidateAll sets bit 0 and asks for a rebind. setVariable and onFieldChange refuse every
 * input by returning false.
 */
package app.ui.binding;

import com.valrolio.android.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class MotionBindingImpl extends MotionBindingBase {

    /**
     * Static table mapping five view ids to indexes 1 to 5, filled once at class load.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.click_start_target, 1);
        sparseIntArray.put(R.id.reject_icon, 2);
        sparseIntArray.put(R.id.separator, 3);
        sparseIntArray.put(R.id.accept_icon, 4);
        sparseIntArray.put(R.id.selector_thumb, 5);
    }

    public MotionBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view, View backdrop, MotionLayout motionLayout, View footer) {
        super(dataBindingComponent, view, backdrop, motionLayout, footer);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A nonzero value makes hasPendingBindings return true until the next executeBindings
            // clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returning false reports every variable id as unknown to this binding.
        return false;
    }
}

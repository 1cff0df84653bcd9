/*
 * Wraps views the caller has already resolved. The constructor hands the two texts, their shimmers
 * and the details button straight to ShimmerBindingBase and maps no tags. Nothing is bound, so
 * executeBindings only clears dirtyFlags, and setVariable and onFieldChange decline every input.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.ixroro.gslwidget.shimmer.ShimmerView;

/**
 * Binding of mortgage_calculator_view: the payment and rate texts with their shimmers and the
 * details button. The base names them title, leftShimmer, rightShimmer, subtitle and actionButton.
 */
public final class MortgageCalculatorViewBinding extends ShimmerBindingBase {

    /**
     * Every view of the layout carries a binding tag, so no view is mapped by id.
     */
    public static final SparseIntArray viewsWithIds = null;

    /**
     * Starts at 0 because the constructor neither sets it nor calls invalidateAll.
     * hasPendingBindings stays false until invalidateAll sets it to 1.
     */
    public long dirtyFlags;

    public MortgageCalculatorViewBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, TextView paymentText,
            ShimmerView paymentShimmer, ShimmerView rateShimmer, TextView rateText, MaterialButton detailsButton) {
        super(dataBindingComponent, view, paymentText, paymentShimmer, rateShimmer, rateText, detailsButton);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so this only clears the pending flags.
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
        return false;
    }
}

/*
 * Each setter stores its value, marks one dirty bit and asks for a rebind. executeBindings then
 * takes the bits under the lock and applies only what changed. The full-rebind bit 4 is part of
 * both masks, so it redraws both.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding of project_listings_placeholder.xml (the shimmer shown while a project's listings load):
 * shows the shimmer while shimmerVisible is true and runs its animation while shimmerActive is
 * true. Dirty bits: 0x1 visible, 0x2 active, 0x4 everything.
 */
public final class ShimmerBinding2 extends ShimmerBinding {

    public long dirtyFlags;

    public ShimmerBinding2(DataBindingComponent bindingComponent, View view, ShimmerFrameLayout shimmerFrameLayout) {
        super(bindingComponent, view, shimmerFrameLayout);
    }

    @Override
    public final void setShimmerVisible(Boolean visible) {
        this.mShimmerVisible = visible;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void setShimmerActive(Boolean active) {
        this.mShimmerActive = active;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        // Mask 0x5 is visibility or everything, and 0x6 is activity or everything.
        // setShimmerActive alone gives 0x2, which leaves visibility untouched and only starts or
        // stops the animation.
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // A null Boolean counts as false.
        if ((flags & 0x5L) != 0L) {
            BindingAdapters.setVisible(shimmer, Boolean.TRUE.equals(mShimmerVisible));
        }
        if ((flags & 0x6L) != 0L) {
            // Start or stop is applied again on every matching pass, even when the value did not
            // change.
            if (Boolean.TRUE.equals(mShimmerActive)) {
                shimmer.startShimmer();
            } else {
                shimmer.stopShimmer();
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits instead of adding to them, since 0x4 already covers both effects.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed: both values come in through their setters.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}

package ui.binding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Abstract shimmer binding; the visible and active flags are nullable Boolean values set through
 * their setters.
 */
public abstract class ShimmerBinding extends B1.s_2 {

    public ShimmerBinding(B1.f_2 bindingComponent, View view, ShimmerFrameLayout shimmerFrameLayout) {
        super(bindingComponent, view, 0);
        this.shimmer = shimmerFrameLayout;
    }
    public final ShimmerFrameLayout shimmer;
    public Boolean mShimmerVisible;
    public Boolean mShimmerActive;
    public abstract void setShimmerVisible(Boolean bool);
    public abstract void setShimmerActive(Boolean bool);
}

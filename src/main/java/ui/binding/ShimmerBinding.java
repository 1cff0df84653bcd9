/*
 * Abstract binding base wrapping one ShimmerFrameLayout, with no observable slots; subclasses
 * store and apply the nullable Boolean shimmer-visible and shimmer-active values through the two
 * setters.
 */
package ui.binding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerBinding extends androidx.databinding.ViewDataBinding {

    public ShimmerBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ShimmerFrameLayout shimmerFrameLayout) {
        super(bindingComponent, view, 0);
        this.shimmer = shimmerFrameLayout;
    }
    public final ShimmerFrameLayout shimmer;
    public Boolean mShimmerVisible;
    public Boolean mShimmerActive;
    public abstract void setShimmerVisible(Boolean bool);
    public abstract void setShimmerActive(Boolean bool);
}

/*
 * Data-binding base exposing a title, a subtitle, two ShimmerViews and an action MaterialButton,
 * with no observed local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.ixroro.gslwidget.shimmer.ShimmerView;
import com.google.android.material.button.MaterialButton;

public abstract class ShimmerBindingBase extends androidx.databinding.ViewDataBinding {
    public final ShimmerView leftShimmer;
    public final MaterialButton actionButton;
    public final TextView title;
    public final ShimmerView rightShimmer;
    public final TextView subtitle;

    /**
     * The constructor order is title, left shimmer, right shimmer, subtitle, then action button,
     * which differs from the field order. The types keep TextView and ShimmerView arguments apart,
     * but either pair of same-typed views can be swapped without a compile error.
     */
    public ShimmerBindingBase(androidx.databinding.DataBindingComponent component, View view, TextView title, ShimmerView leftShimmer, ShimmerView rightShimmer, TextView subtitle, MaterialButton actionButton) {
        super(component, view, 0);
        this.title = title;
        this.leftShimmer = leftShimmer;
        this.rightShimmer = rightShimmer;
        this.subtitle = subtitle;
        this.actionButton = actionButton;
    }
}

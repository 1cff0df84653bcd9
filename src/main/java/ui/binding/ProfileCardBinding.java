/*
 * Base binding holding a root and a content ConstraintLayout, an ImageView and a title TextView,
 * with 0 observed slots.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileCardBinding extends ViewDataBinding {
    /**
     * Assigned 0 once, in the static block.
     */
    public static final int defaultIndex;
    public final ImageView imageView;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;

    static {
        defaultIndex = 0;
    }

    public ProfileCardBinding(DataBindingComponent component, View root, ConstraintLayout rootLayout, ImageView imageView, TextView titleView, ConstraintLayout contentLayout) {
        super(component, root, 0);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
    }
}

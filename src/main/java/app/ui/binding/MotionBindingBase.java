/*
 * Data-binding base exposing a backdrop view, a MotionLayout and a footer view, with no observed
 * local fields. The constructor takes the MotionLayout between the two plain views.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

public abstract class MotionBindingBase extends androidx.databinding.ViewDataBinding {
    public final View backdrop;
    public final View footer;
    public final MotionLayout motionLayout;

    public MotionBindingBase(androidx.databinding.DataBindingComponent component, View view, View backdrop, MotionLayout motionLayout, View footer) {
        super(component, view, 0);
        this.backdrop = backdrop;
        this.motionLayout = motionLayout;
        this.footer = footer;
    }
}

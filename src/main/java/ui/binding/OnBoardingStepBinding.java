/*
 * Abstract binding that holds the views of the on-boarding layout, including the two included step
 * bindings stepOne and stepTwo, and reserves two observable slots for them. Subclasses map the
 * layout's views and pass them to the constructor, and inflate returns the binding created for the
 * activity_on_boarding layout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class OnBoardingStepBinding extends ViewDataBinding {

    public static final int NO_INCLUDE = 0;

    public final ImageView closeImage;
    public final View shadowView;
    public final FrameLayout contentFrame;
    public final ImageView logoImage;
    public final HorizontalScrollView scrollView;
    public final ImageView arrowImage;
    public final TextView titleText;
    public final DualButtonBinding stepOne;
    public final View divider;
    public final TextView subtitleText;
    public final TripleButtonBinding stepTwo;
    public final FrameLayout overlayFrame;

    public OnBoardingStepBinding(DataBindingComponent bindingComponent, View root, ImageView closeImage, View shadowView,
                                 FrameLayout contentFrame, ImageView logoImage, HorizontalScrollView scrollView,
                                 ImageView arrowImage, TextView titleText, DualButtonBinding contentOne, View divider,
                                 TextView subtitleText, TripleButtonBinding contentTwo, FrameLayout overlayFrame) {

        // Two local field slots: stepOne uses 0 and stepTwo uses 1, matching the subclasses'
        // onFieldChange.
        super(bindingComponent, root, 2);
        this.closeImage = closeImage;
        this.shadowView = shadowView;
        this.contentFrame = contentFrame;
        this.logoImage = logoImage;
        this.scrollView = scrollView;
        this.arrowImage = arrowImage;
        this.titleText = titleText;
        this.stepOne = contentOne;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.stepTwo = contentTwo;
        this.overlayFrame = overlayFrame;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place the binding's root
     * view itself.
     */
    public static OnBoardingStepBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, com.valrolio.android.R.layout.activity_on_boarding, null, false, null);
    }
}

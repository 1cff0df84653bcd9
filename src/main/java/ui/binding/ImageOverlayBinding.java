/*
 * Base binding for an overlay made of a ConstraintLayout, a plain View and an ImageView, with no
 * observed values. The constructor's layoutOverlay and imageOverlay become overlayLayout and
 * overlayView.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageOverlayBinding extends ViewDataBinding {
    public final ImageView overlayImage;
    public final ConstraintLayout overlayLayout;
    public final View overlayView;

    public ImageOverlayBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout layoutOverlay, View imageOverlay, ImageView overlayImage) {
        super(bindingComponent, root, 0);
        this.overlayLayout = layoutOverlay;
        this.overlayView = imageOverlay;
        this.overlayImage = overlayImage;
    }
}

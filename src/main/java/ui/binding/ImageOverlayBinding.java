package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import B1.f_2;
import B1.s_2;

/**
 * Base binding that holds an overlay layout, an overlay view and an image; it has no observed
 * fields.
 */
public abstract class ImageOverlayBinding extends s_2 {
    public final ImageView overlayImage;
    public final ConstraintLayout overlayLayout;
    public final View overlayView;

    /**
     * The parameter names differ from the field names; the assignments below give the mapping.
     */
    public ImageOverlayBinding(f_2 bindingComponent, View root, ConstraintLayout layoutOverlay, View imageOverlay, ImageView overlayImage) {
        super(bindingComponent, root, 0);
        this.overlayLayout = layoutOverlay;
        this.overlayView = imageOverlay;
        this.overlayImage = overlayImage;
    }
}

package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import B1.f_2;
import B1.s_2;

/**
 * Base binding for an image inside a root layout, with no observed fields.
 */
public abstract class ImageRowBinding extends s_2 {
    public final ImageView imageView;
    public final ConstraintLayout rootLayout;

    public ImageRowBinding(f_2 bindingComponent, View root, ImageView imageView, ConstraintLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
    }
}

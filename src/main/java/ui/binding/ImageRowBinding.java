/*
 * Base binding holding an ImageView and a ConstraintLayout as final fields, with no observed
 * slots; ImageCardBinding extends it.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageRowBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final ConstraintLayout rootLayout;

    public ImageRowBinding(DataBindingComponent bindingComponent, View root, ImageView imageView, ConstraintLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
    }
}

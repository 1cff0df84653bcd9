/*
 * Data-binding base exposing one ShapeableImageView and passing 0 observed local fields to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeImageBindingBase extends androidx.databinding.ViewDataBinding {
    public final ShapeableImageView image;

    public ShapeImageBindingBase(androidx.databinding.DataBindingComponent component, View view, ShapeableImageView shapeableImageView) {
        super(component, view, 0);
        this.image = shapeableImageView;
    }
}

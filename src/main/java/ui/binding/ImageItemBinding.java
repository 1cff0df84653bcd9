/*
 * Abstract binding for an image cell with one ShapeableImageView and two variables, the
 * ListingMedia shown and its selected flag, each with an abstract setter.
 */
package ui.binding;

import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;

import app.listing.media.ListingMedia;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    public final ShapeableImageView imageView;

    public ListingMedia imageItem;

    public abstract void setImageItem(final ListingMedia imageItem);

    public Boolean selected;

    public abstract void setSelected(final Boolean selected);

    public ImageItemBinding(final DataBindingComponent bindingComponent, final View view, final ShapeableImageView imageView) {
        // No local fields are observed; both variables are plain fields updated through their
        // setters.
        super(bindingComponent, view, 0);
        this.imageView = imageView;
    }
}

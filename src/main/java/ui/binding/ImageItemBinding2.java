/*
 * Abstract binding holding one ImageView and a ListingAdItemAlt variable that subclasses store
 * through setItem; with a local field count of 0 it watches no observable fields.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import app.ads4.ListingAdItemAlt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ImageItemBinding2 extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    public ListingAdItemAlt item;
    public final ImageView photo;

    public ImageItemBinding2(DataBindingComponent binding, View view, ImageView photoView) {
        super(binding, view, 0);
        this.photo = photoView;
    }

    public abstract void setItem(ListingAdItemAlt adItemAlt);
}

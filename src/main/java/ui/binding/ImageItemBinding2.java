package ui.binding;

import android.view.View;
import android.widget.ImageView;

import app.ads4.ListingAdItemAlt;
import bindingcore.BindingBase;
import bindingcore.BindingComponent;

/**
 * Single-photo ad item. Clicks forward to the item's ad model.
 */
public abstract class ImageItemBinding2 extends BindingBase {
    public static final int DEFAULT_INDEX = 0;
    public ListingAdItemAlt item;
    public final ImageView photo;

    public ImageItemBinding2(BindingComponent binding, View view, ImageView photoView) {
        super(binding, view, 0);
        this.photo = photoView;
    }

    public abstract void setItem(ListingAdItemAlt adItemAlt);
}

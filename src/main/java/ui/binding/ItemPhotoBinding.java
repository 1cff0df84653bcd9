/*
 * Abstract binding base for a photo list item: a ShapeableImageView, title and price texts, and an
 * included CountBinding. It also carries a ListingItemViewModel variable that subclasses store and
 * apply through setItem. The static inflate method builds the binding from the
 * project_listing_item layout.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import features.home.viewmodels.ListingItemViewModel;

public abstract class ItemPhotoBinding extends androidx.databinding.ViewDataBinding {

    public ItemPhotoBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, CountBinding countBinding, ShapeableImageView shapeableImageView,
                               TextView textView, TextView textView2) {
        // Reserves two observable slots for subclasses to register.
        super(bindingComponent, view, 2);
        this.includedLayout = countBinding;
        this.photo = shapeableImageView;
        this.titleText = textView;
        this.priceText = textView2;
    }
    public final CountBinding includedLayout;
    public final ShapeableImageView photo;
    public final TextView priceText;
    public final TextView titleText;
    public ListingItemViewModel mItem;
    public abstract void setItem(ListingItemViewModel listingItemViewModel);

    /** Inflates project_listing_item, whose binding this is. */
    public static ItemPhotoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the binding class that belongs to the layout, and the return type
        // is inferred from this method's signature; with attachToRoot false, root is used only for
        // the new view's layout parameters.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.valrolio.android.R.layout.project_listing_item, root, attachToRoot);
    }
}

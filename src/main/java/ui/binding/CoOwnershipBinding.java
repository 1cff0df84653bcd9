/*
 * Holds the six text views of the co-ownership section and the item view model; subclasses supply
 * setItem and the binding logic that fills the views.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.listing.detail.ListingDetailViewModel;

/**
 * Base binding of include_listing_details_alur_law_co_ownership: the listing's price, property
 * type, city, surface and rooms, and the new-build action. The 7 is the number of observed fields
 * (slots 0 to 6 of ListingInfoBinding).
 */
public abstract class CoOwnershipBinding extends ViewDataBinding {
    public final TextView priceView;
    public final TextView propertyTypeView;
    public final TextView cityView;
    public final TextView actionView;
    public final TextView surfaceView;
    public final TextView roomsView;
    public ListingDetailViewModel mItem;

    public abstract void setItem(ListingDetailViewModel listingDetailViewModel);

    public CoOwnershipBinding(DataBindingComponent bindingComponent, View root, TextView priceView, TextView propertyTypeView, TextView cityView, TextView actionView, TextView surfaceView, TextView roomsView) {
        // The views are stored by position, so callers must pass them in this constructor's order;
        // two swapped arguments would bind each value into the other view.
        super(bindingComponent, root, 7);
        this.priceView = priceView;
        this.propertyTypeView = propertyTypeView;
        this.cityView = cityView;
        this.actionView = actionView;
        this.surfaceView = surfaceView;
        this.roomsView = roomsView;
    }
}

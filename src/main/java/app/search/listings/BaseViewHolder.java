/*
 * Base RecyclerView holder that passes the item view to the superclass and leaves rendering of a
 * BaseListingViewModel to each subclass's bind.
 */
package app.search.listings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks4.BaseListingViewModel;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /*** Abstract methods ***/
    public abstract void bind(BaseListingViewModel listingViewModel);
}

/*
 * Listing row holder whose bind override leaves the item view as is.
 */
package app.search.listings

import android.view.View
import app.callbacks4.BaseListingViewModel

class ListingViewHolder(itemView: View) : BaseViewHolder(itemView) {
    override fun bind(listingViewModelBase: BaseListingViewModel) {

    }
}

/*
 * Holds the contact form binding for an ad row in the listings; binding the row's model does
 * nothing.
 */
package app.listing.viewholder

import app.callbacks4.BaseListingViewModel
import app.search.listings.BaseViewHolder
import ui.binding.ContactFormBinding

class AdItemViewHolder(val binding: ContactFormBinding) : BaseViewHolder(binding.root) {
    override fun bind(listingViewModelBase: BaseListingViewModel) {
        // Nothing to bind for this item.
    }
}

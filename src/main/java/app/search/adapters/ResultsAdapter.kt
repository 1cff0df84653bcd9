/*
 * Reads the view model's listItems directly on every call, so the list must not change without the
 * matching notify call. Listing rows and other rows get different layouts and holders. Every row
 * is bound through BaseListingViewModel, and ad rows also receive their load state.
 */
package app.search.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ads4.AdLoadState
import app.callbacks4.BaseListingViewModel
import app.callbacks4.ListingViewModel
import app.listing.viewholder.ListingItemViewHolder
import app.search.listings.BaseViewHolder
import app.service.SearchListingsViewModel
import com.valrolio.android.R
import ui.binding.FrameBinding
import ui.binding.ListingItemBinding

/**
 * Rows of the view model's listItems: listings use search_listings_item, every other row (the ad
 * slot) ad_inter_classified_ads, given its AdLoadState. The view tells it of list changes through the notify calls.
 */
class ResultsAdapter(val viewModel: SearchListingsViewModel) : RecyclerView.Adapter<BaseViewHolder>() {

    override fun getItemCount(): Int = viewModel.listItems.size

    /**
     * elementAt works on any collection; every row that is not a ListingViewModel gets the ad
     * layout.
     */
    override fun getItemViewType(position: Int): Int =
        if (viewModel.listItems.elementAt(position) is ListingViewModel) LISTING else OTHER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == LISTING) {
            ListingViewHolder(DataBindingUtil.inflate<ListingItemBinding>(inflater, R.layout.search_listings_item, parent, false))
        } else {
            ListingItemViewHolder(DataBindingUtil.inflate<FrameBinding>(inflater, R.layout.ad_inter_classified_ads, parent, false))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = viewModel.listItems.elementAt(position)
        // Every row must be a BaseListingViewModel for this cast to succeed. An ad card gets null
        // when its row is not an AdLoadState.
        holder.bind(item as BaseListingViewModel)
        // An ad slot's card requests its banner (and hides on no fill).
        (holder as? ListingItemViewHolder)?.binding?.setCard(item as? AdLoadState)
    }

    /**
     * View type ids; OTHER covers every non-listing row.
     */
    companion object {
        const val LISTING = 0
        const val OTHER = 1
    }
}

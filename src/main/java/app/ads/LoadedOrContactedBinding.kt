/*
 * Gives the search results two stateless helpers for one ad network name: a slot lookup for the ad
 * requests, and a planner that wraps a page's listings as rows numbered from 0.
 */
package app.ads

import adrequest.NativeAdRequest
import adrequest.WebAdRequest
import app.ads4.AdLoadState
import app.callbacks4.ListingViewModel
import app.listing5.Listing

/**
 * What an ad network gives the search results: the ad slots looked up for the inter-classified ad
 * requests, and the planner that turns a page's listings into list items.
 */
class LoadedOrContactedBinding(val network: String) {

    val conversionRepository = SlotLookup()

    val adPlanner = Planner()

    class SlotLookup {
        /** One ad slot, still loading, per inter-classified request (a fluid banner for a web one). */
        fun lookup(requests: List<Any>): List<Any> = requests.mapNotNull {
            // A web request keeps only the first of its ad sizes, and a native one gets no size.
            // Any other object maps to null and mapNotNull drops it, so the result can be shorter
            // than the list of requests.
            when (it) {
                is WebAdRequest -> AdLoadState(it.adUnitId, it.adSizes.first(), it.targeting)
                is NativeAdRequest -> AdLoadState(it.adUnitId, null, it.targeting)
                else -> null
            }
        }
    }

    class Planner {
        /** Each listing as a list item, with its position in the page. */
        fun wrapListings(listings: List<Listing>): List<Any> =
            listings.mapIndexed { position, listing -> ListingViewModel(listing, position) }
    }
}

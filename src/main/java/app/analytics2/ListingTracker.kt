/*
 * Reports listing events (share, wishlist, lead and list views) through the injected
 * ScreenTracker, with each send subscribed with empty handlers so failures are ignored. Wishlist
 * and contact events share one bundle that the companion builds from a single listing, while list
 * views send items in batches. The companion also builds item and estate bundles, which differ in
 * the listing fields they add.
 */
package app.analytics2

import android.os.Bundle
import app.listing5.Listing

class ListingTracker(val tracker: ScreenTracker) {

    fun trackShare(listing: Listing) {
        val bundle = Bundle().apply {
            putString("item_id", listing.id)
            putString("content_type", "classified")
        }
        tracker.trackEvent(bundle, "share").subscribe({ }, { })
    }

    fun trackWishlistAdd(source: TrackingSource, listing: Listing) {
        val bundle = buildListingBundle(source, listing)
        tracker.trackEvent(bundle, "add_to_wishlist").subscribe({ }, { })
    }

    /** A contact request for [listing] was sent from [source]. */
    fun trackContactRequest(source: TrackingSource, listing: Listing) {
        tracker.trackEvent(buildListingBundle(source, listing), "generate_lead").subscribe({ }, { })
    }

    fun trackViewedListings(source: TrackingSource, listings: List<Listing>) {
        val sourceName = source.source

        // Listings are reported in batches of 200
        listings.chunked(200) { chunk ->
            val bundle = Bundle().apply {
                // For example, 450 listings send three events of 200, 200 and 50 items, and an
                // empty list sends none.
                putListingItems(this, sourceName, chunk)
            }
            tracker.trackEvent(bundle, "view_item_list").subscribe({ }, { })
        }
    }

    companion object {
        fun buildListingBundle(source: TrackingSource, listing: Listing): Bundle {
            val bundle = Bundle().apply {
                putListingDistributionType(this, listing)
                putListingEstateType(this, listing)
                // The single listing is wrapped in a one-item list so it goes through the same
                // item writer as the batch event.
                val listings = listOf(listing)
                putListingItems(this, source.source, listings)
            }
            return bundle
        }

        fun buildItemBundle(listing: Listing): Bundle {
            val bundle = Bundle().apply {
                putListingDistributionType(this, listing)
                putListingEstateType(this, listing)
                putString("av_category", "classified")
                putString("item_id", listing.id)
            }
            return bundle
        }

        /**
         * Unlike the item bundle, this one adds subtype, city and zip code and leaves out the item
         * ID.
         */
        fun buildEstateBundle(listing: Listing): Bundle {
            val bundle = Bundle().apply {
                putString("av_category", "classified")
                putListingDistributionType(this, listing)
                putListingEstateType(this, listing)
                putString("av_estate_subtype", getItemCategory3(listing))
                putString("av_city", listing.city)
                putString("av_zip_code", listing.zipCode)
            }
            return bundle
        }
    }
}

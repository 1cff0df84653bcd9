/*
 * Derives a listing row's conversion and freshness badges from the status store's contacted and
 * loaded maps, both keyed by listing id. It then wraps them with the listing, its criteria and the
 * shared actions provider.
 */
package app.home.mapping

import app.listing5.Listing
import app.remote.api.ListingStatusStore
import status.ConversionDisplay
import status.ConversionStatus
import features.home.viewmodels.ListingItemViewModel
import app.actions.ListingActions
import search.criteria.SearchCriteria
import io.reactivex.functions.BiFunction

class ListingItemMapper(
    private val statusStore: ListingStatusStore,
    private val actionsProvider: ListingActions
) : BiFunction<Listing, SearchCriteria, ListingItemViewModel> {

    override fun apply(listing: Listing, listingSearchCriteria: SearchCriteria): ListingItemViewModel {
        val contacted = statusStore.contactedListings.containsKey(listing.id)
        val visited = statusStore.loadedListings.containsKey(listing.id)
        // Contacted wins over viewed, so a listing present in both maps is CONTACTED.
        val conversion = if (contacted) ConversionStatus.CONTACTED else if (visited) ConversionStatus.VIEWED else ConversionStatus.NONE
        val lastSeen = (statusStore.loadedListings[listing.id] ?: 0L)
        // A missing entry counts as 0, so a listing that was never loaded shows NEW. For example,
        // lastSeen 100 with updateDate 150 gives UPDATED, while updateDate 100 gives NONE.
        val display = if (lastSeen == 0L) ConversionDisplay.NEW else if (lastSeen != 0L && lastSeen < listing.updateDate) ConversionDisplay.UPDATED else ConversionDisplay.NONE
        return ListingItemViewModel(
            conversion, display,
            listing, listingSearchCriteria, actionsProvider
        )
    }
}

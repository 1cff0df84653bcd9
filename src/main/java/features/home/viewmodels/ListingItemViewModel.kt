/*
 * Holds one listing's display values for a project row: contact and favorite flags from the two
 * state values, its first photo, its formatted price, and a tracker that HomeViewModel sets when
 * the listing is among its highlights.
 */
package features.home.viewmodels

import java.lang.ref.WeakReference

import app.actions.ListingActions
import androidx.databinding.ObservableBoolean
import app.listing5.Listing
import navigation.ListingSearchNavigator
import search.criteria.SearchCriteria
import status.ConversionStatus
import status.ConversionDisplay

class ListingItemViewModel(
    val contactState : ConversionStatus,
    val favoriteState: ConversionDisplay,
    val listing: app.listing5.Listing,
    val listingSearchCriteria: SearchCriteria,
    listingActions: ListingActions
) {

    var viewRef: WeakReference<ListingSearchNavigator?> = WeakReference(null)
    val hasContact = contactState != ConversionStatus.NONE
    val isFavorite = favoriteState != ConversionDisplay.NONE
    val tracker = ObservableBoolean(false)
    /**
     * Empty string when the listing has no photos; imageUrl returns this same value.
     */
    val displayName = listing.photos.firstOrNull() ?: ""
    val imageUrl get() = displayName
    /** The NEW / UPDATED badge shows unless the listing is neither. */
    val isStatusVisible get() = isFavorite
    val formattedPrice = listingActions.format(listing.price)
}

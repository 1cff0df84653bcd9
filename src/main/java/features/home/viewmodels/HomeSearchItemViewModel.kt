/*
 * Represents a saved search as a SEARCH home item, carrying its criteria, title texts, a delete
 * callback and a result count read from listingRepository.
 */
package features.home.viewmodels

import java.lang.ref.WeakReference

import badges.SearchItemIcon
import navigation.ListingSearchNavigator
import search.criteria.SearchCriteria

class HomeSearchItemViewModel(
    val listingSearchCriteria: SearchCriteria,
    val listingRepository: SearchItemIcon,
    val title: String,
    val subtitle: String,
    val onSearchDeleteListener: (criteria: String) -> Unit
) : HomeItem {

    /**
     * HomeViewModel sets this to its viewRef each time it rebuilds the list.
     */
    var ownerRef: WeakReference<ListingSearchNavigator?> = WeakReference(null)
    override val type: HomeItem.ItemType = HomeItem.ItemType.SEARCH

    val resultCount = listingRepository.value

    /**
     * Two items are equal when their criteria text matches, even when their titles or counts
     * differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as HomeSearchItemViewModel
        if (listingSearchCriteria.text != other.listingSearchCriteria.text) return false
        return true
    }

    override fun hashCode(): Int {
        return listingSearchCriteria.hashCode()
    }
}

/*
 * Groups listing rows under one search criteria as a PROJECT home item; on each rebuild
 * HomeViewModel sets the trackers of items and points ownerRef at its viewRef.
 */
package features.home.viewmodels

import java.lang.ref.WeakReference
import java.util.ArrayList

import navigation.ListingSearchNavigator
import search.criteria.SearchCriteria

class ProjectItemViewModel(
    val expanded: Boolean,
    val enabled: Boolean,
    val listingSearchCriteria: SearchCriteria,
    val items: ArrayList<ListingItemViewModel>,
    val title: String,
    val subtitle: String
) : HomeItem {

    var ownerRef: WeakReference<ListingSearchNavigator?> = WeakReference(null)
    override val type: HomeItem.ItemType = HomeItem.ItemType.PROJECT
}

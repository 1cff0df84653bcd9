package features.home.viewmodels

import actions.MoreAction
import navigation.ListingSearchNavigator

/**
 * The estimation banner row that ends the home list.
 */
class ActionItem(val moreAction: MoreAction) : HomeItem {
    var router: ListingSearchNavigator? = null
    override val type: HomeItem.ItemType = HomeItem.ItemType.ACTION
}

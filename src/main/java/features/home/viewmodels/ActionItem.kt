/*
 * The navigator reference starts empty, so it gives null until one is assigned, and again after
 * the navigator is collected.
 */
package features.home.viewmodels

import actions.MoreAction
import java.lang.ref.WeakReference
import navigation.ListingSearchNavigator

/**
 * The estimation banner row that ends the home list; its button goes through the navigator, held
 * weakly like the other rows' navigators.
 */
class ActionItem(val moreAction: MoreAction) : HomeItem {
    var navigator: WeakReference<ListingSearchNavigator?> = WeakReference(null)
    /**
     * In the home list, ACTION means view type 4.
     */
    override val type: HomeItem.ItemType = HomeItem.ItemType.ACTION
}

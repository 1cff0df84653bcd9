package ui.holder

import features.home.viewmodels.ActionItem
import java.lang.ref.WeakReference
import navigation.ListingSearchNavigator
import ui.binding.ActionBinding

/**
 * A ViewHolder for displaying a single [ActionItem].
 *
 * @property binding The ViewBinding class (`ActionBinding`) that holds references to the item's UI views.
 * @property router A WeakReference to the [ListingSearchNavigator].
 */
class PlaceViewHolder constructor(
    val binding: ActionBinding,
    val router: WeakReference<ListingSearchNavigator?>
) :
    HomeViewHolder<ActionItem>(binding.root) {
}

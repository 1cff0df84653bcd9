package ui.holder

import features.home.viewmodels.HomeSearchItemViewModel as SearchItemViewModel
import java.lang.ref.WeakReference
import navigation.ListingSearchNavigator
import ui.binding.TextItemBinding

/**
 * A ViewHolder for displaying a single [SearchItemViewModel].
 *
 * @property binding The ViewBinding class (`TextItemBinding`) that holds references to the item's UI views.
 * @property router A WeakReference to the [ListingSearchNavigator].
 */
class PlaceSectionViewHolder constructor(
    val binding: TextItemBinding,
    val router: WeakReference<ListingSearchNavigator?>
) :
    HomeViewHolder<SearchItemViewModel>(binding.root) {
}

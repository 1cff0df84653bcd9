package ui.holder

import features.home.viewmodels.ProjectItemViewModel
import java.lang.ref.WeakReference
import navigation.ListingSearchNavigator
import ui.binding.ListItemBinding

/**
 * A ViewHolder for displaying a single [ProjectItemViewModel].
 *
 * @property binding The ViewBinding class (`ListItemBinding`) that holds references to the item's UI views.
 * @property router A WeakReference to the [ListingSearchNavigator].
 */
class PlaceGroupViewHolder constructor(
    val binding: ListItemBinding,
    val router: WeakReference<ListingSearchNavigator?>
) :
    HomeViewHolder<ProjectItemViewModel>(binding.root) {
}

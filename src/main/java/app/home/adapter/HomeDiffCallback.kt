package app.home.adapter

import androidx.recyclerview.widget.DiffUtil
import features.home.viewmodels.HomeItem
import features.home.viewmodels.ProjectItemViewModel as HomeProjectItemViewModel
import features.home.viewmodels.HomeSearchItemViewModel
import features.home.viewmodels.HomeTitleItemViewModel

/**
 *   - HomeAdapter 전용 Diff Callback
 *   - HomeTitleItemViewModel, HomeProjectItemViewModel, HomeSearchItemViewModel 은 값으로 비교하고,
 *     그 외 항목은 서로 다른 항목으로 처리하는 Callback
 */
class HomeDiffCallback : DiffUtil.ItemCallback<HomeItem>() {

    /**
     * Titles match on titleData; project and search items match on the criteria text (its id). Any other
     * pairing, banners included, never matches.
     */
    override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean {
        return when {
            oldItem is HomeTitleItemViewModel && newItem is HomeTitleItemViewModel ->
                oldItem.titleData == newItem.titleData

            oldItem is HomeProjectItemViewModel && newItem is HomeProjectItemViewModel ->
                oldItem.listingSearchCriteria.text == newItem.listingSearchCriteria.text

            oldItem is HomeSearchItemViewModel && newItem is HomeSearchItemViewModel ->
                oldItem.listingSearchCriteria.text == newItem.listingSearchCriteria.text

            else -> false
        }
    }

    /**
     * Items count as equal here only when they are of the same type and equal to each other.
     */
    override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean {
        return oldItem.type == newItem.type && oldItem == newItem
    }
}

package ui.holder

import features.home.viewmodels.HomeTitleItemViewModel as TitleItemViewModel
import ui.binding.TitleItemBinding

/**
 * A ViewHolder for displaying a single [TitleItemViewModel].
 *
 * @property binding The ViewBinding class (`TitleItemBinding`) that holds references to the item's UI views.
 */
class SimpleViewHolder constructor(
    val binding: TitleItemBinding
) :
    HomeViewHolder<TitleItemViewModel>(binding.root) {
}

package ui.holder

import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import navigation.ListingSearchNavigator
import ui.binding.ItemPhotoBinding

/**
 * A ViewHolder that holds an [ItemPhotoBinding] together with a navigator.
 *
 * @property binding The ViewBinding class (`ItemPhotoBinding`) that holds references to the item's UI views.
 * @property mainRouter A WeakReference to the [ListingSearchNavigator].
 */
class RouterViewHolder(
    val binding: ItemPhotoBinding,
    val mainRouter: WeakReference<ListingSearchNavigator?>
) : RecyclerView.ViewHolder(binding.root) {
}

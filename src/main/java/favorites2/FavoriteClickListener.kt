/*
 * One click listener whose integer type decides both how target is cast and what a click does: 0
 * re-inserts undone favorites, 1 forwards the target and view to a static call, 2 submits the
 * listing details contact form, and any other value tracks a search listing selection.
 */
package favorites2

import app.search.adapters.ListingViewHolder
import android.view.View
import com.valrolio.android.views.favorites.list.FavoriteListingsView
import listing.details.ui.ListingDetailsFragment
import app.favorites2.FavoritesListingFragment
import app.favorites2.FavoritesViewModel

class FavoriteClickListener(private val type: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val viewModel = (target as FavoriteListingsView).viewModel as FavoritesViewModel?
                if (viewModel != null) {
                    val undoList = viewModel.undoList
                    // Sorting by ascending position makes each insert land correctly: removing B
                    // and D from A..E leaves A,C,E; inserting B at 1 and then D at 3 rebuilds
                    // A,B,C,D,E.
                    undoList.sortBy { it.position }
                    // Put the removed listings back at their former positions
                    for (entry in undoList) {
                        viewModel.displayItems.add(entry.position, FavoritesListingFragment(entry.listing, 2))
                    }
                    viewModel.refreshItems()
                    undoList.clear()
                    viewModel.onUndoDone()
                }
            }
            1 -> io.didomi.sdk.f_2.d(target as io.didomi.sdk.f_2, view)
            2 -> (target as ListingDetailsFragment).let {
                val vm = it.viewModel
                vm.submitContactForm(vm.savedContactInfo, vm.searchText)
            }
            else -> (target as ListingViewHolder).let {
                it.viewModel.trackSearchListingSelected()
            }
        }
    }
}

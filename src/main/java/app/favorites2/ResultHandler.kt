/*
 * Closes one favourites search on its view model.
 */
package app.favorites2

import app.state.LoadResult
import app.state.LoadStatus

/**
 * The answer of the favourites' search by [listingIds]: the load ends and the list shows its
 * results, or the error state when the search failed. The listings found are stored, so the
 * favourites' stream brings them in.
 */
class ResultHandler(val viewModel: FavoritesViewModel, val listingIds: List<String>) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        viewModel.isLoading = false
        viewModel.loadState = LoadResult(if (success) LoadStatus.RESULT else LoadStatus.ERROR)
        // The state fields are set first, so the binding refreshed by this notification reads the
        // new values; listingIds is kept but not read here.
        viewModel.notifyPropertyChanged("listingsVisualState")
    }
}

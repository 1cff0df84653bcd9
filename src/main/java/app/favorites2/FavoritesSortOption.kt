/*
 * A sort option that carries an optional count as sortRank (-1 when it has none); resetting it
 * posts its sort order on the message bus, and FavoritesViewModel applies that sort.
 */
package app.favorites2

import app.ioc.ServiceResolver
import app.service.SortOptionItem
import app.sort.FavoritesSortType
import app.actions.ToggleFavoriteSortMessage

/**
 * The view model as a sort item.
 */
class FavoritesSortOption(
        favoritesSortType: FavoritesSortType = FavoritesSortType.DATE_ADDED,
        val sortRank: Int = -1) : SortOptionItem(favoritesSortType) {

    val isTopRank = sortRank == 0
    val isRanked = sortRank != -1

    override fun onReset() {
        ServiceResolver.messageBus().post(ToggleFavoriteSortMessage(sortOrder))
    }
}

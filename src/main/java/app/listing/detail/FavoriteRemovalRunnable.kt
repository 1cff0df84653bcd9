/*
 * Runs after a favorite removal, choosing the work by kind. Kind 0 treats the target as a
 * ListingDetailViewModel: it clears the favorite flag, posts the change and tracks the screen,
 * then removes the callback action. Any other kind deletes the stored favorites file through the
 * target FavoritesStorage's context.
 */
package app.listing.detail

import app.callback.ScreenKind
import app.di.Dependencies
import app.actions.ListingFavoriteIdChanged
import app.favorites3.FavoritesStorage
import io.reactivex.functions.Action

internal class FavoriteRemovalRunnable(private val kind: Int, private val target: Any?) : Action {

    override fun run() {

        when(kind) {

            0 -> {

                (target as ListingDetailViewModel).apply {

                    isFavorite = false
                    Dependencies.getEventBus().post(ListingFavoriteIdChanged(listing.id, false))

                    analyticsTracker.trackScreen()

                    listingCallback?.removeAction(listing.id, ScreenKind.DETAIL)?.subscribe()

                }
            }

            else -> {

                (target as FavoritesStorage).context.deleteFile("li.ads.favorites.json")
            }
        }

    }
}

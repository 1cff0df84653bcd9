/*
 * Clears a favorite flag after removal, with kind selecting the target type: kind 0 expects a
 * ListingDetailViewModel2 and any other kind a ListingViewModel. Both paths set isFavorite false,
 * notify the binding, post a ListingFavoriteIdChanged event with the listing's id and track the
 * removal.
 */
package app.listing.detail

import app.callbacks4.ListingViewModel
import app.di.Dependencies
import app.actions.ListingFavoriteIdChanged
import app.service.ServiceLocator
import io.reactivex.functions.Action

internal class FavoriteStateRunnable(private val target: Any, private val kind: Int) : Action {

    override fun run() {

        when(kind) {

            // The target must be a ListingDetailViewModel2 here, or the cast throws.
            0 -> {

                (target as ListingDetailViewModel2).apply {

                    isFavorite = false
                    notifyPropertyChanged("isFavorite")
                    Dependencies.getEventBus().post(ListingFavoriteIdChanged(listing.id, false))
                    trackingEventTracker.trackFavoriteRemove()
                }
            }

            else -> {

                (target as ListingViewModel).apply {

                    isFavorite = false
                    notifyPropertyChanged("isFavorite")
                    Dependencies.getEventBus().post(ListingFavoriteIdChanged(classifiedId, false))
                    analytics.trackFavoriteRemove()

                }
            }
        }

    }
}

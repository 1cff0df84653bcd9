/*
 * Runs as an RxJava Action whose work depends on kind. Kind 0 marks a ListingViewModel target as
 * favorite and passes that on to its bindings, the event bus, tracking, the favorites repository
 * under SEARCH_RESULTS and the tag client. Any other kind calls observeStartup on a
 * SplashViewModel target. The target is cast only inside run, so a kind that does not match its
 * target fails with ClassCastException when the action runs, not when it is built.
 */
package app.callbacks4

import androidx.lifecycle.ViewModel
import app.di8.AppComponent
import app.actions.FavoriteAddedMessage as FavoriteAddedEvent
import app.favorites.FavoriteSource
import app.globals.AppGlobals
import app.service.ServiceLocator
import app.splash2.SplashViewModel
import com.valrolio.android.ValroLioApp
import io.reactivex.rxjava3.functions.Action

class AddToFavoriteTask(
    val target: ViewModel,
    val kind: Int,
) : Action {

    override fun run() {
        when (kind) {
            0 -> {
                // mark the listing as favorite, then report it
                val viewModel = target as ListingViewModel
                // Set before the notification so anything that re-reads isFavorite sees true.
                viewModel.isFavorite = true
                viewModel.notifyPropertyChanged("isFavorite")
                val listing = viewModel.listing
                AppGlobals.eventBus().post(FavoriteAddedEvent(listing))
                ServiceLocator.resolveNavigationService().trackEvent("ADD_TO_FAVORITE")
                viewModel.favoritesRepository.addFavorite(FavoriteSource.SEARCH_RESULTS, listing)
                val applicationContext = AppGlobals.contextHolder().context().applicationContext
                // Throws ClassCastException unless the application context is a ValroLioApp.
                val gslAirshipClient =
                    ((applicationContext as ValroLioApp).appComponent() as AppComponent).gslAirshipClient()
                gslAirshipClient.updateTags(arrayOf("added_to_favorite"), arrayOf())
            }
            else -> (target as SplashViewModel).observeStartup()
        }
    }
}

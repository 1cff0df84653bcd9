/*
 * Runs one of two actions chosen by kind, casting the held API_VALUE to the view model that branch
 * needs. Kind 0 only reads the location repository of a RefineLocationViewModel. Any other kind
 * marks a ListingDetailViewModel2 listing as favorite, notifies the isFavorite binding, posts
 * ListingSelected, logs and tracks the event for the detail screen, and adds the added_to_favorite
 * tag through the Airship client.
 */
package app.listing.ui

import analytics.EventLogger
import app.actions.ListingSelected
import app.analytics2.TrackingScreen
import app.listing.detail.ListingDetailViewModel2
import app.di8.AppComponent
import app.locator.contextProvider
import app.locator.eventBus
import app.service.ServiceLocator
import com.valrolio.android.ValroLioApp
import com.google.android.gms.tasks.Task

class FavoriteTracker(val API_VALUE: ServiceLocator, val kind: Int) : Task {

    override fun run() {
        when (kind) {
            0 -> {
                val locationR = (API_VALUE as RefineLocationViewModel).locationRepository
            }

            else -> {
                ListingDetailViewModel2.INITIAL_STATE
                val viewModel2 = API_VALUE as ListingDetailViewModel2
                // setFavorite runs before notifyPropertyChanged so observers of isFavorite read
                // the new value.
                viewModel2.setFavorite(true)
                viewModel2.notifyPropertyChanged("isFavorite")
                eventBus().post(ListingSelected(viewModel2.listing))

                EventLogger.logEvent(ServiceLocator.resolveNavigationService(), "ADD_TO_FAVORITE")
                viewModel2.trackingEventTracker.trackFavoriteAdded(TrackingScreen.CLASSIFIED_DETAIL, viewModel2.listing)
                val applicationContext = contextProvider().current().applicationContext
                // Requires the application context to be ValroLioApp with an AppComponent;
                // otherwise this throws ClassCastException.
                val gslAirshipClient = ((applicationContext as ValroLioApp).component() as AppComponent).gslAirshipClient()
                gslAirshipClient.updateTags(arrayOf("added_to_favorite"), arrayOf<String>())
            }
        }
    }
}

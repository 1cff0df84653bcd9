/*
 * Runs once a listing has been added to favorites. It marks the view model as favorite and calls
 * the optional callback. It then posts a favorite-changed event, records the addition with the
 * navigation service and both trackers, and tags the push client. Last, it sends a favorite-add
 * callback action for the detail screen.
 */
package app.listing.detail

import app.analytics2.TrackingSource as Source
import app.callback.ActionKind
import app.callback.ActionType
import app.callback.ScreenKind
import app.di.Dependencies
import app.di8.AppComponent
import app.actions.ListingFavoriteChanged
import app.service.ServiceLocator
import com.valrolio.android.ValroLioApp
import io.reactivex.functions.Action

internal class AddFavoriteRunnable(private val vm: ListingDetailViewModel, private val favoriteActionCallback: (() -> Any)?) : Action {

    override fun run() {

        vm.isFavorite = true

        favoriteActionCallback?.invoke()

        Dependencies.getEventBus().post(ListingFavoriteChanged(vm.listing, true))

        ServiceLocator.resolveNavigationService().trackEvent("ADD_TO_FAVORITE")

        vm.analyticsTracker.trackFavoriteAdd()
        vm.listingAnalytics.trackWishlistAdd(Source.CLASSIFIED_DETAIL, vm.listing)


        // analytics
        val context = ServiceLocator.resolveResourceStrings().context.applicationContext

        ((context as ValroLioApp).component() as AppComponent).gslAirshipClient()
                .updateTags(arrayOf("added_to_favorite"), arrayOf())

        // Skipped when listingCallback or its returned stream is null; subscribing is what starts
        // the send.
        vm.listingCallback?.sendAction(vm.listing.id, ActionType.FAVORITE, ActionKind.ADD,
                ScreenKind.DETAIL)?.subscribe()

    }
}

/*
 * Commits pending favorite removals when the snackbar goes away by timeout, manual dismissal or
 * swipe; other dismiss events leave the view model's undo list as it is. The commit sends the
 * removed listing ids to the contact service on the io scheduler, drops those listings from
 * sortedListings, records one removal event per entry and finally empties the undo list.
 */
package favorites2

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.valrolio.android.views.favorites.list.FavoriteListingsView
import io.reactivex.internal.observers.CallbackCompletableObserver as CompletionObserver
import io.reactivex.schedulers.Schedulers as BackgroundSchedulers
import app.service.ServiceLocator
import app.favorites2.FavoritesViewModel
import viewmodel.RemoveFavoritesHandler

internal class FavoriteSnackbarCallback(private val favoritesView: FavoriteListingsView): Snackbar.Callback() {

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        when (event) {
            BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT,
            BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL,
            BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_SWIPE -> {
                val vm = favoritesView.viewModel as FavoritesViewModel?
                if (vm != null) {
                    val contactService = ServiceLocator.resolveContactService()
                    val undoList = vm.undoList
                    val removal = contactService
                        .removeFavorites(undoList.map { it.listing.id })
                        .subscribeOn(BackgroundSchedulers.io())
                    val observer = CompletionObserver(RemoveFavoritesHandler())
                    removal.subscribe(observer)
                    // The observer is kept in disposables2 so the view model can dispose the
                    // pending removal call along with its other subscriptions.
                    vm.disposables2.add(observer)
                    vm.sortedListings.removeAll(undoList.map { it.listing })
                    for (entry in undoList) {
                        val analytics = vm.listingAnalytics
                        analytics.tracker.trackFavoriteRemoved(analytics.screenName)
                    }
                    // Cleared only at the end, because every step above reads these entries.
                    undoList.clear()
                }
            }
        }
    }
}

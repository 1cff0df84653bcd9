package app.listing.detail

import app.analytics2.ScreenTracker
import app.analytics2.ListingTracker
import app.listing5.Listing
import app.state.ObservableList
import app.support.ObservableFlag
import app.support.ObservableValue
import app.viewmodel.ServiceViewModel
import com.jallalor.core.ioc.IoC
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Its dependencies are resolved through IoC when it is built, and the constructor throws
 * ResolveException if they cannot be resolved.
 */
class ListingDetailViewModel2 @Throws(IoC.ResolveException::class) constructor() : ServiceViewModel() {

    companion object {

        const val INITIAL_STATE: Int = 0
    }

    val disposables: CompositeDisposable = CompositeDisposable()

    var listing: Listing = Listing(0)

    val trackingEventTracker: ScreenTracker

    val listingAnalytics: ListingTracker

    var isFavorite: Boolean = false

    var loadCount: Int = 0

    var isLoaded: Boolean = false

    init {

        trackingEventTracker = IoC.resolve()

        listingAnalytics = IoC.resolve()
    }

    val mediaCollection: ObservableList<UrlActionItem> = ObservableList()

    val text: ObservableValue<String> = ObservableValue()

    val loadingState: ObservableFlag = ObservableFlag(false)

    /**
     * Fetches the favorite state for the current listing id; on error it falls back to not
     * favorite.
     */
    override fun onDestroy() {

        ServiceViewModel.getContactService()
                .fetch(listing.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Results arrive on the main thread, so the property can be changed and
                    // notified directly.
                    isFavorite = it
                    notifyPropertyChanged("isFavorite")
                }, {
                    isFavorite = false
                    notifyPropertyChanged("isFavorite")
                })
                .also { disposables.add(it) }

    }

    override fun onCleared() {
        // clear() disposes pending subscriptions but leaves the container usable.
        disposables.clear()

        super.onCleared()
    }
}

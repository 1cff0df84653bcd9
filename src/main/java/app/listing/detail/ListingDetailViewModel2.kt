/*
 * Detail view model that loads a listing's favorite state when initialized, toggles it through the
 * favorites table of the application database, and shares the listing URL. Database and service
 * work runs through RxJava with results delivered on the main thread. Each subscription joins one
 * CompositeDisposable that onCleared clears. In this class each change to isFavorite is followed
 * by a notifyPropertyChanged for the binding.
 */
package app.listing.detail

import app.analytics2.ScreenTracker
import app.analytics2.ListingTracker
import app.listing5.Listing
import app.state.ObservableList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import app.service.ServiceLocator
import com.jallalor.core.ioc.IoC
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import android.app.Activity
import android.content.Intent
import app.favorite.FavoriteEntity
import com.valrolio.android.database.ApplicationDatabase
import app.actions.ListingFavoriteIdChanged
import app.di.Dependencies

open class ListingDetailViewModel2 @Throws(IoC.ResolveException::class) constructor() : ServiceLocator() {

    companion object {

        const val INITIAL_STATE: Int = 0
    }

    /**
     * Holds the fetch and toggle subscriptions so onCleared can dispose them.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * onInitialize and toggleFavorite read listing.id, so the listing is set before they run.
     */
    var listing: Listing = Listing.EMPTY

    val trackingEventTracker: ScreenTracker

    val listingAnalytics: ListingTracker

    var isFavorite: Boolean = false

    var loadCount: Int = 0

    /** Set when the slideshow is to close (its activity then goes back). */
    var shouldClose: Boolean = false

    @JvmField val isLoaded: ObservableBoolean = ObservableBoolean(false)

    /**
     * Both trackers come from IoC at construction; a failed resolve throws the
     * IoC.ResolveException that the constructor declares.
     */
    init {

        trackingEventTracker = IoC.resolve()

        listingAnalytics = IoC.resolve()
    }

    val mediaCollection: ObservableList<UrlActionItem> = ObservableList()

    @JvmField val messageLiveData: MutableLiveData<String> = MutableLiveData()

    @JvmField val loadingState: ObservableBoolean = ObservableBoolean(false)

    /**
     * Fetches whether the listing is a favorite; a fetch error sets it to not favorite rather than
     * leaving it unchanged.
     */
    override fun onInitialize() {

        ServiceLocator.resolveContactService()
                .fetch(listing.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    isFavorite = it
                    notifyPropertyChanged("isFavorite")
                }, {
                    isFavorite = false
                    notifyPropertyChanged("isFavorite")
                })
                .also { disposables.add(it) }

    }

    /**
     * Adds the listing to the stored favorites or removes it; the state changes once the database
     * has done so.
     */
    fun toggleFavorite() {
        val favorites = IoC.resolve<ApplicationDatabase>().favoriteDao()
        val change = if (isFavorite) favorites.delete(listOf(listing.id))
            else favorites.insert(arrayListOf(FavoriteEntity(System.currentTimeMillis(), listing.id)))
        // The database call runs on the io scheduler. The action gets !isFavorite read now, before
        // the change, so a favorite listing passes false and runs the removal action. The empty
        // error consumer leaves isFavorite as it was.
        change.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(favoriteChange(!isFavorite), Consumer {})
                .also { disposables.add(it) }
    }

    /**
     * What runs on the main thread once the database has added (or removed) the favorite.
     */
    open fun favoriteChange(added: Boolean): Action = if (added) Action {
        isFavorite = true
        notifyPropertyChanged("isFavorite")
    } else Action {
        // FavoriteStateRunnable's kind 0 (its other kind reads list row members that are not there)
        isFavorite = false
        notifyPropertyChanged("isFavorite")
        Dependencies.getEventBus().post(ListingFavoriteIdChanged(listing.id, false))
        trackingEventTracker.trackFavoriteRemove()
    }

    /**
     * Shares the listing's web page through the system chooser.
     */
    fun share(activity: Activity) {
        listingAnalytics.trackShare(listing)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, listing.url)
        }
        // A null chooser title leaves the system's default title.
        activity.startActivity(Intent.createChooser(intent, null))
    }

    override fun onCleared() {
        // Disposing before super.onCleared stops pending fetch or database callbacks from touching
        // this view model afterwards.
        disposables.clear()

        super.onCleared()
    }
}

/*
 * Turns refresh requests pushed on queryRelay into UI state. Each request starts a new load from
 * listingRepository, maps the result through savedSearchRepository into view binders, and wraps it
 * in a SUCCESS or ERROR Resource. The state stream begins with a single LOADING state. On the main
 * thread, each state is posted to criteriaState and reflected in loadingFlag, retryFlag and
 * emptyMessage. onCleared detaches the binders of the last state and ends the subscription.
 */
package app.listings

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.Analytics
import app.conversion.ConversionRepository
import app.listing4.ListingItemMapper
import app.resource.ProjectState
import app.resource.Resource
import app.actions.ResourceStrings
import app.session2.SessionListener
import app.remote.api.ListingStatusStore
import com.jakewharton.rxrelay2.PublishRelay
import com.valrolio.android.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference

/**
 * listingRepository is invoked with no arguments to get an Observable, and savedSearchRepository
 * is used as its mapping function.
 */
class ListingsViewModel(
    @JvmField val listingRepository: ConversionRepository,
    private val savedSearchRepository: ListingItemMapper,
    private val resources: ResourceStrings,
    private val userPreferences: ListingStatusStore,
    val analytics: Analytics
) : ViewModel() {
    /**
     * Holds the one state subscription made in init, so onCleared can end it.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Keeps the last posted state; onCleared reads it to reach the binders it must release.
     */
    @JvmField val criteriaState = MutableLiveData<Resource<List<ViewBinder>>>()

    /**
     * Each value pushed here triggers a new load, and the Boolean itself is ignored; values pushed
     * before init subscribes are dropped.
     */
    val queryRelay = PublishRelay.create<Boolean>()

    /**
     * Every binder of a load gets this reference, so binders do not keep the listener alive;
     * assigning a new one affects only loads that finish afterwards.
     */
    var observerRef: WeakReference<SessionListener?> = WeakReference<SessionListener?>(null)
        set(value) {
            field = value
        }

    /**
     * True only while the LOADING state is the latest one.
     */
    @JvmField val loadingFlag: ObservableBoolean = ObservableBoolean(false)
    /**
     * Starts with the no-opportunity text; SUCCESS replaces it depending on the listing count.
     */
    @JvmField val emptyMessage: ObservableField<String> = ObservableField(resources.getString(R.string.list_no_opportunity))
    /**
     * Set only after a load failed.
     */
    @JvmField val retryFlag: ObservableBoolean = ObservableBoolean(false)

    /**
     * switchMap drops a load that is still running when a new query arrives, so a stale result
     * never overwrites a newer one.
     */
    init {
        // Map each query to a resource state
        val listingsResources = queryRelay.switchMap { _ ->
            listingRepository.invoke().map(savedSearchRepository).doOnNext { items -> items.forEach { it.boundView = observerRef } }
                .map { items ->
                    Resource(ProjectState.SUCCESS, items, null)
                }.onErrorReturn { error ->
                    Resource(ProjectState.ERROR, null, error)
                }
        }

        // Register the state stream, starting with a loading state
        disposables.add(
            Observable.concatArray<Resource<List<ViewBinder>>>(
                Observable.just(Resource(ProjectState.LOADING, null, null)),
                listingsResources
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe { resource ->
                    criteriaState.postValue(resource)
                    // Each state sets both flags, so a flag from an earlier state never lingers.
                    when (resource.status) {
                        // An error ends only that query's load through onErrorReturn, so later
                        // queries still produce states.
                        ProjectState.ERROR -> {
                            loadingFlag.set(false)
                            retryFlag.set(true)
                        }
                        // LOADING comes only from the initial just, so later queries do not set
                        // loadingFlag again.
                        ProjectState.LOADING -> {
                            loadingFlag.set(true)
                            retryFlag.set(false)
                        }
                        ProjectState.SUCCESS -> {
                            loadingFlag.set(false)
                            retryFlag.set(false)
                            // The title counts the listings while there are some.
                            val count = resource.data?.size ?: 0
                            // With 3 listings, the formatted string gets 3 and the plural form for
                            // 3; with no data or 0 items, the default text is restored.
                            emptyMessage.set(if (count > 0) resources.getFormattedString(R.string.listings_empty_message, count,
                                resources.getQuantityString(R.plurals.listings_count, count)) else resources.getString(R.string.list_no_opportunity))
                        }
                        // This stream produces no EMPTY state; the branch only clears both flags.
                        ProjectState.EMPTY -> {
                            loadingFlag.set(false)
                            retryFlag.set(false)
                        }
                    }
                }
        )
    }

    override fun onCleared() {
        // Clean memory
        observerRef = WeakReference<SessionListener?>(null)
        // Only the binders of the last state are reached: each gets an empty reference, and its
        // scheduler is disposed.
        criteriaState.value?.data?.forEach { resource ->
            resource.boundView = WeakReference<SessionListener?>(null)
            resource.scheduler.dispose()
        }
        // Ends the relay subscription together with any load still running.
        disposables.dispose()
        super.onCleared()
    }
}

/*
 * Holds the home list as LiveData and rebuilds it from a BehaviorSubject of HomeEvents. Bus
 * messages and search deletions push events; searchUseCase turns each event into searches, and
 * listingUseCase maps them into HomeItems. Tracker flags from highlights are then applied, and
 * viewRef is handed to search and project items. Rx subscriptions and bus subscriptions both last
 * until onCleared.
 */
package features.home.viewmodels

import java.lang.ref.WeakReference

import app.actions.ListingDetailsContactedMessage
import app.actions.ListingDetailsLoadedMessage
import app.actions.SearchListingsStatusUpdatedMessage
import app.home.mapping.HomeItemsMapper
import app.listing5.Listing
import navigation.ListingSearchNavigator
import actions.MoreAction
import app.analytics2.TrackerHolder
import events.MessageBus
import app.conversion.ConversionRepository
import app.remote.api.RemoteConfigInitializer
import app.search.SearchUseCase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class HomeViewModel(
        val searchUseCase: SearchUseCase,
        val listingUseCase: HomeItemsMapper,
        val messageBus: MessageBus,
        val analytics: MoreAction,
        val router: TrackerHolder,
        conversionRepository: ConversionRepository,
        remoteConfigInitializer: RemoteConfigInitializer
) : ViewModel() {

    val disposables = CompositeDisposable()
    val items = MutableLiveData<List<HomeItem>>()
    var viewRef: WeakReference<ListingSearchNavigator?> = WeakReference(null)
    /**
     * Starts with InitialHomeEvent, so the items chain in init receives it on subscribe and builds
     * the first list.
     */
    val searchSubject: BehaviorSubject<HomeEvent> = BehaviorSubject.createDefault<HomeEvent>(InitialHomeEvent)
    /**
     * Holds the latest list from conversionRepository, written on an io thread and read on each
     * rebuild; it stays empty when the remote config flag is off.
     */
    var highlights = emptyList<Listing>()

    companion object {

        // Sets each listing's tracker in every ProjectItemViewModel to whether its id is among
        // highlights; other item types are left alone. Example: highlight ids a and b with
        // listings b and c give b true and c false.
        fun applyListingStates(
                items: List<HomeItem>,
                highlights: List<Listing>
        ) {
            val highlightMap = highlights.associateBy { it.id }
            items.filterIsInstance<ProjectItemViewModel>().forEach {
                it.items.forEach { listingItem ->
                    if (highlightMap.containsKey(listingItem.listing.id)) {
                        listingItem.tracker.set(true)
                    } else {
                        listingItem.tracker.set(false)
                    }
                }
            }
        }
    }

    /**
     * Each bus subscription passes this as the key that onCleared unsubscribes with.
     */
    init {
        messageBus.subscribe(ListingDetailsContactedMessage::class, this, ::onListingContactedMessageReceived)
        messageBus.subscribe(ListingDetailsLoadedMessage::class, this, ::onListingLoadedMessageReceived)
        messageBus.subscribe(SearchListingsStatusUpdatedMessage::class, this, ::onSearchListingsStatusUpdatedMessageReceived)

        // The highlight flow exists only when this flag is true; its error fallback is the
        // highlights value at the time the chain is built, which is the empty list here.
        if (remoteConfigInitializer.remoteConfig.getBoolean("isLorvaLinFeatureEnabled")) {
            // Keeps the hidden listings up to date and reflects them on the displayed items
            val hiddenListingsDisposable = conversionRepository.observe()
                    .observeOn(Schedulers.io())
                    .map { it.toList() }
                    .onErrorReturnItem(highlights)
                    .doOnNext { highlights = it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { applyListingStates(items.value ?: emptyList(), it) }
            disposables.add(hiddenListingsDisposable)
        }

        // Rebuilds the home items on every event
        val itemsDisposable = searchSubject
                .observeOn(Schedulers.io())
                .filter { event -> event is InitialHomeEvent || items.value != null }
                .flatMap { event -> searchUseCase.observeSearches(event).map { listingUseCase.apply(it, ::onSearchDeleted) } }
                .doOnNext { homeItems -> applyListingStates(homeItems, highlights) }
                .doOnNext { homeItems ->
                    homeItems.filterIsInstance<HomeSearchItemViewModel>().forEach { it.ownerRef = viewRef }
                    // Items get the same WeakReference object as viewRef, so a later replacement
                    // of viewRef reaches them only on the next rebuild.
                    homeItems.filterIsInstance<ProjectItemViewModel>().forEach { it.ownerRef = viewRef }
                }
                .onErrorReturn { items.value ?: emptyList() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { homeItems -> items.value = homeItems }
        // The chain drops non-initial events until a first list is posted, and flatMap merges each
        // event's observeSearches stream. Tracker flags are set on the io thread before posting,
        // and an error emits the list currently shown instead.
        disposables.add(itemsDisposable)
    }

    /**
     * A recent search's trash icon: the search leaves search_table, then the list is built again.
     */
    private fun onSearchDeleted(criteriaText: String) {
        // Errors from deleteSearch are ignored and leave the list as it is; success pushes
        // InitialHomeEvent, which passes the filter even before any list exists.
        disposables.add(searchUseCase.deleteSearch(criteriaText)
                .subscribeOn(Schedulers.io())
                .subscribe({ searchSubject.onNext(InitialHomeEvent) }, { }))
    }

    /**
     * Contacted and loaded messages both become the same ListingIdEvent.
     */
    private fun onListingContactedMessageReceived(message: ListingDetailsContactedMessage) {
        searchSubject.onNext(ListingIdEvent(message.listingId))
    }

    private fun onListingLoadedMessageReceived(message: ListingDetailsLoadedMessage) {
        searchSubject.onNext(ListingIdEvent(message.listingId))
    }

    private fun onSearchListingsStatusUpdatedMessageReceived(message: SearchListingsStatusUpdatedMessage) {
        searchSubject.onNext(SearchCriteriaEvent(message.listingSearchCriteria))
    }

    fun trackScreenIfEmpty() {
        // Returns without tracking before the first list is posted; otherwise tracks the screen
        // only when some item is an ActionItem.
        val items = items.value ?: return

        if (items.any { it is ActionItem }) {
            analytics.tracker.trackScreen(analytics.screenName)
        }
    }

    override fun onCleared() {
        // Clears both Rx chains, then removes the three bus subscriptions keyed by this.
        disposables.clear()
        messageBus.unsubscribe(ListingDetailsContactedMessage::class, this)
        messageBus.unsubscribe(ListingDetailsLoadedMessage::class, this)
        messageBus.unsubscribe(SearchListingsStatusUpdatedMessage::class, this)
        super.onCleared()
    }
}

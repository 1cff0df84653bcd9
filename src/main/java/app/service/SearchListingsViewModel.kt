/*
 * Holds the state of a listings search screen: the shown list of listings and ads, a saved copy,
 * selection indexes, sort options and load status. Message-bus subscriptions made in init route
 * search, detail, selection and favourite messages to private handlers. onCleared drops the same
 * seven subscriptions and any pending listing loads. Paging, reset and refresh all go through
 * applySearchCriteria, whose body is empty here and is supplied by subclasses. Listing loads run
 * off the main thread and report back on it through ListingResultListener.
 */
package app.service

import app.actions.FavoriteAddedMessage
import app.actions.FavoriteDeletedMessage
import app.actions.FavoritesListingSelectionMessage
import app.actions.ListingFavoriteChanged
import app.actions.ListingFavoriteIdChanged
import app.actions.ListingDetailsContactedMessage
import app.actions.ListingDetailsLoadedMessage
import app.actions.ListingSelected
import app.actions.SearchListingSelectionMessage
import app.actions.SearchListingsMessage
import app.callbacks4.DefaultAdapter
import app.callbacks4.ListItem
import app.callbacks4.ListingSortViewModel
import app.callbacks4.ListingViewModel
import events.resolveMessageBus
import app.loading.LoadListingFunction
import app.search2.SearchResultsViewModel
import app.search5.SearchParameters
import app.sort.ActionSource
import app.state.LoadResult
import app.state.LoadStatus
import app.state.ObservableList
import app.tracking.ErrorNotice
import com.jallalor.core.ioc.IoC
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import search.criteria.SearchCriteria

/**
 * searchCriteria is what loadNextPageIfPossible pages with; resetSearch and refreshSearch instead
 * read lastSearch from the listing status store.
 */
abstract class SearchListingsViewModel(var searchCriteria: SearchCriteria = SearchCriteria()) :
    ServiceLocator() {
    private val disposables = CompositeDisposable()

    /**
     * Resolved from IoC at construction; showError uses its key and tracker.
     */
    private val searchRepository: SearchResultsViewModel = IoC.resolve()

    /**
     * Each subscription registers this instance as subscriber, so onCleared must unsubscribe the
     * same seven message types.
     */
    init {
        resolveMessageBus()
            .subscribe(SearchListingsMessage::class, this, ::onSearchListingsMessageReceived)
        resolveMessageBus()
            .subscribe(ListingDetailsContactedMessage::class, this, ::onListingContactedMessageReceived)
        resolveMessageBus()
            .subscribe(ListingDetailsLoadedMessage::class, this, ::onListingLoadedMessageReceived)
        resolveMessageBus()
            .subscribe(SearchListingSelectionMessage::class, this, ::onSearchListingSelectionMessageReceived)
        resolveMessageBus()
            .subscribe(FavoritesListingSelectionMessage::class, this, ::onFavoritesListingSelectionMessageReceived)
        resolveMessageBus()
            .subscribe(FavoriteAddedMessage::class, this, ::onFavoriteAddedMessageReceived)
        resolveMessageBus()
            .subscribe(FavoriteDeletedMessage::class, this, ::onFavoriteDeletedMessageReceived)
    }

    /**
     * Undoes init and disposes in-flight loadListing work, so no listing result is delivered after
     * clearing; super runs last.
     */
    override fun onCleared() {
        resolveMessageBus().unsubscribe(SearchListingsMessage::class, this)
        resolveMessageBus().unsubscribe(ListingDetailsContactedMessage::class, this)
        resolveMessageBus().unsubscribe(ListingDetailsLoadedMessage::class, this)
        resolveMessageBus().unsubscribe(SearchListingSelectionMessage::class, this)
        resolveMessageBus().unsubscribe(FavoritesListingSelectionMessage::class, this)
        resolveMessageBus().unsubscribe(FavoriteAddedMessage::class, this)
        resolveMessageBus().unsubscribe(FavoriteDeletedMessage::class, this)

        disposables.dispose()

        super.onCleared()
    }

    /**
     * Checked by loadNextPageIfPossible so no page is requested while a load runs; nothing in this
     * class sets it.
     */
    var isLoading: Boolean = false

    var isRefreshing: Boolean = false

    var isProjectButtonShrunk: Boolean = false

    var isSortViewVisible: Boolean by bindable(false)

    /**
     * Position in listItems of the selected listing, counting ads and other items; starts at 0,
     * and updateSelection sets -1 when the id is not shown.
     */
    var selectedIndex: Int = DEFAULT_INDEX

    /**
     * The same selection counted among listings only: for [L1, X, L2] with L2 selected and X not a
     * listing, selectedIndex is 2 and this is 1.
     */
    var selectedFavoriteIndex: Int = DEFAULT_INDEX

    /**
     * Upper bound on listings for paging; while it is 0, loadNextPageIfPossible never requests a
     * page.
     */
    var visibleCount: Int = 0

    var currentPage: Int = 1

    /** Set once the user picked another sort; the list then starts again from the first page. */
    var isSortChanged: Boolean = false

    protected var searchParameters = SearchParameters()

    val listItems = ObservableList<ListItem>()
    val savedItems = ArrayList<ListingViewModel>()

    var loadState = LoadResult(LoadStatus.UNKNOWN)

    /**
     * Stays -1 until showError records an error code.
     */
    var statusCode: Int = -1

    val sortItems = ObservableList<SortOptionItem>()

    /**
     * What the list shows: loading, results or error; announced under this name.
     */
    val listingsVisualState: LoadStatus
        get() = loadState.status

    /**
     * Asks for the next page, from the number of listings shown, while fewer than visibleCount are
     * shown and no load is running.
     */
    fun loadNextPageIfPossible() {
        // Counts only listings, so a trailing ad does not shift the offset: with 20 listings plus
        // an ad and visibleCount 50, the next request starts at offset 20.
        val shown = listItems.count { it is ListingViewModel }
        if (isLoading || shown >= visibleCount) return
        searchParameters.setOffset(shown)
        // Passes false for isUpdatedSearch, unlike resetSearch and refreshSearch, which pass true.
        applySearchCriteria(searchCriteria, searchParameters, false)
    }

    /**
     * The project button shrinks while the list scrolls and extends again at the top.
     */
    fun onScrolled() {
        // The early return announces the property once per state change, not on every scroll
        // event.
        if (isProjectButtonShrunk) return
        isProjectButtonShrunk = true
        notifyPropertyChanged("isProjectButtonShrunk")
    }

    fun onTopScrolled() {
        if (!isProjectButtonShrunk) return
        isProjectButtonShrunk = false
        notifyPropertyChanged("isProjectButtonShrunk")
    }

    /**
     * Refresh the current results with a new search
     */
    protected open fun applySearchCriteria(
        listingSearchCriteria: SearchCriteria,
        searchParameters: SearchParameters,
        isUpdatedSearch: Boolean = true
    ) {

    }

    /**
     * Ensure there are not multiple DefaultAdapters, generally should only be one entry
     * that is at the bottom of the listings.
     */
    protected open fun updateAdPlacement() {
        // Nothing changes unless at least one non-sponsored listing exists and the last item is
        // not already an ad; if the last item is an ad, earlier ads stay in place. Example: [L1,
        // ad, L2] becomes [L1, L2, ad], while a list of only sponsored listings gets no ad.
        val listings = listItems.filterIsInstance<ListingViewModel>()
        val hasRealListings =
            listings.firstOrNull { item -> !item.listing.isSponsored() } != null
        val emptyListingItems = listItems.isEmpty()
        val lastItemIsAd = listItems.lastOrNull() is DefaultAdapter

        if (hasRealListings && !emptyListingItems && !lastItemIsAd) {
            // Remove all existing ads
            val hasAds = listItems.filterIsInstance<DefaultAdapter>()
            for (ad in hasAds) {
                listItems.removeElement(ad)
            }

            // Re-add a single ad so it is always last
            listItems.add(DefaultAdapter())
        }
    }

    /**
     * Only takes the new sort and empties both lists; it starts no search itself, and because
     * savedItems is cleared, restoreSavedItems then puts back nothing.
     */
    private fun onSearchListingsMessageReceived(message: SearchListingsMessage) {
        searchParameters.setSortBy(message.parameters.getSortBy())

        savedItems.clear()
        listItems.clear()
    }

    /**
     * Only the first listing with the id is notified, even if the list holds it twice; ids not
     * shown are ignored.
     */
    private fun onListingContactedMessageReceived(message: ListingDetailsContactedMessage) {
        listItems.filterIsInstance<ListingViewModel>().firstOrNull { it.classifiedId == message.listingId }
            ?.notifyPropertyChanged("isLoaded")
    }

    private fun onListingLoadedMessageReceived(message: ListingDetailsLoadedMessage) {
        listItems.filterIsInstance<ListingViewModel>().firstOrNull { it.classifiedId == message.listingId }
            ?.notifyPropertyChanged("isLoaded")
    }

    /**
     * Adding and deleting a favourite both reload the listing through loadListing, passing true
     * for an add and false for a delete.
     */
    private fun onFavoriteAddedMessageReceived(message: FavoriteAddedMessage) {
        loadListing(message.listing.id, true)
    }

    open fun onFavoriteDeletedMessageReceived(message: FavoriteDeletedMessage) {
        loadListing(message.listingId, false)
    }

    open fun onFavoritesListingSelectionMessageReceived(message: FavoritesListingSelectionMessage) {
        updateSelection(message.item.id)
    }

    open fun onSearchListingSelectionMessageReceived(message: SearchListingSelectionMessage) {
        updateSelection(message.item.id)
    }

    /**
     * Empties the list before announcing statusCode, then tracks a notice whose message is built
     * from the code; 404, for example, gives error_404.
     */
    protected fun showError(code: Int) {
        listItems.clear()
        this.statusCode = code
        notifyPropertyChanged("statusCode")

        val notice = ErrorNotice(
            message = "error_$code",
            key = searchRepository.key
        )
        searchRepository.tracker.track(notice)
    }

    /**
     * Always restarts from offset 0 with the store's last search, whatever the list shows.
     */
    open fun resetSearch() {
        val locale = resolveListingStatusStore()
        val listingSearchCriteria = locale.lastSearch
        searchParameters.setOffset(0)

        applySearchCriteria(listingSearchCriteria, searchParameters, true)
    }

    /**
     * Searches again only when the list is empty, so a refresh keeps the results already shown;
     * the sort options are rebuilt and the project button extended every time.
     */
    open fun refreshSearch() {
        val searchCriteria = resolveListingStatusStore().lastSearch

        if (listItems.isEmpty()) {
            searchParameters.setOffset(0)
            applySearchCriteria(searchCriteria, searchParameters, true)
        }

        initSortItems()

        // Set and announced without the early return that onTopScrolled uses.
        isProjectButtonShrunk = false
        notifyPropertyChanged("isProjectButtonShrunk")
    }

    /**
     * LoadListingFunction runs on the io scheduler, and its result reaches
     * ListingResultListener(isTop) on the main thread; errors are only printed. The subscription
     * joins disposables so onCleared can cancel it.
     */
    protected fun loadListing(listingId: String, isTop: Boolean) {
        disposables.add(
            Observable.just(listingId)
                .subscribeOn(Schedulers.io())
                .map(LoadListingFunction(this, listingId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ListingResultListener(isTop)) { error -> error.printStackTrace() }
        )
    }

    /**
     * A listing the user or the app selected: the selection indexes follow it.
     */
    open fun handleListingSelection(message: ListingSelected) {
        updateSelection(message.listing.id)
    }

    /**
     * A listing's favourite state changed (by its id): the list shows it.
     */
    open fun handleFavoriteDeleted(message: ListingFavoriteIdChanged) = updateFavoriteState(message.listingId, message.selected)

    /**
     * A listing became, or stopped being, a favourite: the selection indexes follow it.
     */
    open fun handleFavoriteSelection(message: ListingFavoriteChanged) = updateSelection(message.item.id)

    /**
     * Marks the listing with this id as favourite or not, wherever the list shows it.
     */
    protected fun updateFavoriteState(id: String, isFavorite: Boolean) {
        // Updates every listing with the id, not just the first, and announces each change.
        listItems.filterIsInstance<ListingViewModel>().filter { it.classifiedId == id }.forEach {
            it.isFavorite = isFavorite
            it.notifyPropertyChanged("isFavorite")
        }
    }

    /**
     * Keeps a copy of the listings now shown, which restoreSavedItems puts back.
     */
    protected fun loadSuperData() {
        savedItems.clear()
        // Only listings are kept, so ads and other items are not saved.
        savedItems.addAll(listItems.filterIsInstance<ListingViewModel>())
    }

    protected fun restoreSavedItems() {
        listItems.clear()
        // The restored list has no ad, so updateAdPlacement appends one when a non-sponsored
        // listing is present.
        listItems.appendAll(savedItems)
        updateAdPlacement()
    }

    protected fun updateSelection(id: String) {
        // indexOfFirst gives -1 when no listing has the id, replacing DEFAULT_INDEX.
        this.selectedIndex =
            listItems.indexOfFirst { it is ListingViewModel && id == it.classifiedId }

        this.selectedFavoriteIndex =
            listItems.filterIsInstance<ListingViewModel>().indexOfFirst { id == it.classifiedId }
    }

    protected open fun initSortItems() {
        // One entry per ActionSource value; clearing first stops repeated refreshSearch calls from
        // duplicating options.
        val items = ActionSource.values().map { ListingSortViewModel(it) }
        sortItems.clear()
        sortItems.appendAll(items)

        // Checks the first option whose sortOrder equals the current sortBy; the others keep the
        // checked state their constructor gave them, and none is checked if nothing matches.
        sortItems.firstOrNull { it.sortOrder == searchParameters.getSortBy() }?.setChecked(true)
    }

    companion object {
        /**
         * Initial value of both selection indexes.
         */
        private const val DEFAULT_INDEX = 0
    }
}

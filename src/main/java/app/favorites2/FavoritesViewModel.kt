/*
 * Keeps the favourite listings from the favourites store's stream and turns them into a sorted or
 * filtered page of at most 20 list items. Each stream emission replaces listingsInfo and then
 * calls initSortItems, which splits the listings by the keys of the listing status store's
 * contactedListings and builds the sort options with their counts. Only after that does
 * applySortType sort or filter, fill savedItems with the first 20 and request their data through
 * updateListings. The two filter codes depend on favoriteIds, so initSortItems has to run before
 * applySortType. Removals are held in undoHistory until the snack bar restores or drops them.
 * Message bus subscriptions are registered in onInitialize and removed in onCleared.
 */
package app.favorites2

import app.analytics2.TrackingSource as ListingSource
import app.analytics2.ListingTracker
import app.api.model.SearchState
import app.callbacks4.ListFooterItem
import app.ioc.ServiceResolver
import app.ioc.inject
import app.listing5.Listing
import app.callbacks4.ListingViewModel
import app.favorites3.FavoritesStorage
import app.service.ServiceLocator
import app.service.SearchListingsViewModel
import app.sort.FavoritesSortType
import app.state.LoadResult
import app.state.LoadStatus
import app.util.dispatch
import app.actions.ListingDetailsContactedMessage
import app.actions.ListingFavoriteChanged
import app.actions.ListingFavoriteIdChanged
import app.actions.ListingPositionChanged
import com.valrolio.android.common.FavoriteShouldDisplayMessage as ListingsStateMessage
import app.actions.ReloadFavoritesWithDefaultSortMessage
import app.actions.ToggleFavoriteSortMessage
import feature.favorites.FavoritesListRoute
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import search.criteria.SearchCriteria

public class FavoritesViewModel : SearchListingsViewModel(SearchCriteria()) {

    /**
     * The tracker records viewed listings after a forced sort, and the route's builder makes the
     * analytics event sent when a listing is deselected.
     */
    val favoritesManager = inject<ListingTracker>()
    val listingAnalytics = inject<FavoritesListRoute>()

    /**
     * Holds the ids of listings in listingsInfo that are keys of contactedListings, not every
     * favourite; sort codes 1 and 2 filter on it and count with it.
     */
    val favoriteIds = ArrayList<String>()
    /**
     * Each entry stores the listing and its index in sortedListings at the moment it was removed.
     */
    val undoHistory = ArrayList<UndoEntry>()
    val disposables2 = CompositeDisposable()
    val listingsInfo = ArrayList<Listing>()
    /**
     * Stays the unfiltered list for codes 1 and 2; for the other codes it is sorted in place by
     * applySortType.
     */
    val sortedListings = ArrayList<Listing>()

    /**
     * Starts at 0, the same value as INITIAL_SORT_CODE.
     */
    var currentSortType: Int = 0

    var undoSnackBarSize = 0
        private set

    public var isSelectionPending: Boolean = false

    /**
     * After a sort is picked the sort options toggle: shown ones hide (the view applies it 250 ms
     * later).
     */
    val shouldToggleSortViewWithDelay: Boolean
        get() = !isSortViewVisible

    /**
     * The removals the undo snack bar can still bring back; once it is dismissed (0) they are
     * forgotten.
     */
    var temporaryRemovedCount: Int
        get() = undoHistory.size
        set(value) {
            // Any value other than 0 is ignored; for example, setting 3 leaves the history
            // unchanged.
            if (value == 0) undoHistory.clear()
        }

    /**
     * The snack bar's undo: the removed favourites are stored again, and the favourites' stream
     * brings them back into the list.
     */
    fun undoCount() {
        // The ids are collected before the history is cleared. Both subscribe handlers are empty,
        // so the list changes only through the observeFavorites stream.
        val listingIds = undoHistory.map { it.listing.id }
        undoHistory.clear()
        disposables2.add(FavoritesStorage.resolveFavoritesStore().addFavorites(listingIds).subscribe({ }, { }))
    }

    /**
     * Appends a footer item once every listing is displayed or removed and one of them is not fully loaded.
     */
    override fun updateAdPlacement() {
        // For example, with visibleCount 25, 20 saved items and 5 pending removals, the check
        // passes.
        if (savedItems.size + undoHistory.size >= visibleCount) {
            val incompleteItem = savedItems.firstOrNull { !it.listing.isFullyLoaded() }
            if (incompleteItem != null) {
                // The guard keeps an empty list without a footer and stops a second footer being
                // added.
                if (listItems.isNotEmpty() && listItems.last() !is ListFooterItem) {
                    listItems.add(ListFooterItem())
                }
            }
        }
    }

    /**
     * Handles removing an item from favorites with undo support.
     */
    override fun handleFavoriteDeleted(message: ListingFavoriteIdChanged) {
        // Only a listing that stopped being a favourite (selected false) is removed.
        if (message.selected) return

        val listingId = message.listingId
        // Only a listing that is currently displayed is removed; its undo position comes from
        // sortedListings, not from savedItems.
        val viewModelToRemove = savedItems.firstOrNull { listingId == it.classifiedId }
        val initialIndex = sortedListings.indexOfFirst { it.id == listingId }

        if (viewModelToRemove != null) {
            // If the listing is missing from sortedListings, it is still removed, just without an
            // undo entry.
            if (initialIndex != -1) {
                undoHistory.add(UndoEntry(initialIndex, sortedListings[initialIndex]))
            }
            savedItems.remove(viewModelToRemove)
            restoreSavedItems()
            // The count is published so the snack bar can show how many removals it would undo.
            undoSnackBarSize = undoHistory.size
            notifyPropertyChanged("undoSnackBarSize")
        }
    }

    override fun handleFavoriteSelection(message: ListingFavoriteChanged) {
        // The superclass runs first, so selectedFavoriteIndex is read after it has handled the
        // message.
        super.handleFavoriteSelection(message)

        val item = message.item
        val selected = message.selected

        if (!selected) {
            dispatch(listingAnalytics.builder.events.build(item, selectedFavoriteIndex, null))
        }

        // The position change is posted both for selection and for deselection.
        ServiceResolver.messageBus().post(ListingPositionChanged(item, selectedFavoriteIndex, selected))
    }

    override fun resetSearch() {
        // Caps the reload at 20 ids; for example, 35 saved items reload the first 20, and 12
        // reload all 12.
        val savedIdsCount = if (savedItems.size <= 20) {
            savedItems.size
        }
        else {
            20
        }

        val savedIds = savedItems.subList(0, savedIdsCount).map { it.classifiedId }
        updateListings(ArrayList(savedIds))
    }

    override fun refreshSearch() {
        // Subscribes again, without null filtering, only when nothing is displayed.
        if (savedItems.isEmpty()) {
            subscribeToFavorites(false)
        }
        sendSelectionMessage()
        initSortItems()
        updateTotalCount()
    }

    override fun initSortItems() {
        val frSortService = ServiceLocator.resolveListingStatusStore()

        val keys = frSortService.contactedListings.keys
        val favoriteIds = listingsInfo.filter { it.id in keys }

        // Store the ids of the favorites
        this.favoriteIds.clear()
        this.favoriteIds.addAll(favoriteIds.map { it.id })

        // Code 1 gets the contacted count and code 2 the rest; for example, 10 listings with 3
        // contacted give ranks 3 and 7. Other codes stay unranked (-1).
        val itemValues = FavoritesSortType.values().map {
            when (it.code) {
                1 -> FavoritesSortOption(it, favoriteIds.size)
                2 -> FavoritesSortOption(it, listingsInfo.size - favoriteIds.size)
                else -> FavoritesSortOption(it)
            }
        }

        sortItems.clear()
        sortItems.appendAll(itemValues)

        // The options were rebuilt, so the one matching currentSortType is checked again.
        sortItems.firstOrNull { it.sortOrder == currentSortType }?.isChecked = true
    }

    fun sendEmptyStateMessage() {
        // Order matters: with no listings it posts (false,false); with listings but none
        // displayed, for example after a filter, it posts (false,true); otherwise (true,false).
        when {
            listingsInfo.size == 0 -> ServiceResolver.messageBus().post(ListingsStateMessage(false, false))
            savedItems.isEmpty() -> ServiceResolver.messageBus().post(ListingsStateMessage(false, true))
            else -> ServiceResolver.messageBus().post(ListingsStateMessage(true, false))
        }
    }

    fun subscribeToFavorites(hasTheListingIds: Boolean) {
        // The true branch drops null entries through toListings; the false branch passes the
        // emitted list on directly.
        if (hasTheListingIds) {
            disposables2.add(FavoritesStorage.resolveFavoritesStore()
                    .observeFavorites()
                    .map(::toListings)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::onListingsReceived, { }
                    )
            )
        }
        else {
            disposables2.add(FavoritesStorage.resolveFavoritesStore()
                    .observeFavorites()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::onListingsReceived, { }
                    )
            )
        }
    }


    fun updateListings(listingIds: ArrayList<String>) {
        // Returns while a search is in flight, so a second request during loading is dropped.
        if (isLoading) return

        // The loading state is shown only while nothing is displayed, so existing items stay
        // visible during a reload.
        loadState = if (savedItems.isEmpty()) {
            LoadResult(LoadStatus.LOADING)
        }
        else {
            LoadResult(LoadStatus.RESULT)
        }
        notifyPropertyChanged("listingsVisualState")

        // The new criteria are restricted to the given ids and clear the property type filter.
        val searchCriteria = SearchCriteria()
        searchCriteria.listingsIds = listingIds
        searchCriteria.propertyTypeIds = null
        this.searchCriteria = searchCriteria

        val searchState = SearchState()
        searchState.listingSearchCriterias = this.searchCriteria

        isLoading = true
        addToken(FavoritesStorage.resolveFavoritesStore().searchFavorites(searchState, ResultHandler(this, listingIds)))
    }

    /**
     * Takes listings rather than ids, and drops the null entries.
     */
    private fun toListings(listingIds: List<Listing?>) = listingIds.mapNotNull { it }

    fun onListingsReceived(listingIds: List<Listing>) {
        // The size before replacement is kept for the re-sort check below.
        val oldListingInfoSize = listingsInfo.size

        listingsInfo.clear()
        listingsInfo.addAll(listingIds)

        initSortItems()
        // For example, going from 25 to 24 listings with 20 displayed still re-sorts, because 20
        // <= 20.
        if (listingIds.size >= oldListingInfoSize || savedItems.size <= 20) {
            applySortType(currentSortType, false)
        }

        updateTotalCount()
        sendEmptyStateMessage()
    }

    fun sendSelectionMessage() {
        if (isSelectionPending) {
            val selectedIndexValue = selectedIndex
            val favorite = when {
                // Index 0 fails the > 0 test but falls through to firstOrNull, which picks the
                // same listing; an out-of-range index also picks the first listing.
                selectedIndexValue < sortedListings.size && selectedIndexValue > 0 -> sortedListings.getOrNull(selectedIndexValue)
                else -> sortedListings.firstOrNull()
            }

            // When sortedListings is empty nothing is posted.
            favorite?.let { ServiceResolver.messageBus().post(ListingFavoriteChanged(it, true)) }
        }
    }

    /**
     * Sorts or filters the favorite listings depending on a sort type code.
     * @see FavoritesSortType
     *
     * @param forceSort if true, tracks the sorted listings and asks the view to toggle the sort view.
     *
     */
    fun applySortType(sortType: Int, forceSort: Boolean) {
        val isSameSortType = sortType == currentSortType
        val isFilterSortType = sortType == 2 || sortType == 1
        val mustSortAll = listingsInfo.size == savedItems.size

        // The early return happens only when the sort type is the same, is not a filter and every
        // listing is already displayed; for example, 15 listings, 15 saved items and code 4 again.
        // Filters always run again because favoriteIds may have changed.
        if (isSameSortType && !isFilterSortType && mustSortAll) return

        savedItems.clear()
        listItems.clear()
        sortedListings.clear()
        sortedListings.addAll(listingsInfo)
        currentSortType = sortType
        // This local shadows the field: codes 1 and 2 build new filtered lists, while the other
        // codes return the field's own object after sorting it in place.
        val sortedListings = when (sortType) {
            // order in which they were added
            0 -> sortedListings
            // only listings whose id is in favoriteIds
            1 -> ArrayList(sortedListings.filter { it.id in favoriteIds })
            // only listings whose id is not in favoriteIds
            2 -> ArrayList(sortedListings.filter { it.id !in favoriteIds })
            // update date, descending
            3 -> {
                if (sortedListings.size > 1) {
                    sortedListings.sortWith(Comparator { o1, o2 -> compareValues(o2.updateDate, o1.updateDate) })
                }
                sortedListings
            }
            // price, ascending
            4 -> {
                if (sortedListings.size > 1) {
                    sortedListings.sortWith(Comparator { o1, o2 -> compareValues(o1.price, o2.price) })
                }
                sortedListings
            }
            // price, descending
            5 -> {
                if (sortedListings.size > 1) {
                    sortedListings.sortWith(Comparator { o1, o2 -> compareValues(o2.price, o1.price) })
                }
                sortedListings
            }
            // area, ascending
            6 -> {
                if (sortedListings.size > 1) {
                    sortedListings.sortWith(Comparator { o1, o2 -> compareValues(o1.area, o2.area) })
                }
                sortedListings
            }
            // area, descending
            7 -> {
                if (sortedListings.size > 1) {
                    sortedListings.sortWith(Comparator { o1, o2 -> compareValues(o2.area, o1.area) })
                }
                sortedListings
            }
            else -> sortedListings
        }

        // For example, 27 listings leave the first 20 here, and 8 listings leave all 8.
        val listingsToDisplay = sortedListings.subList(0, if (sortedListings.size <= 20) sortedListings.size else 20)

        savedItems.addAll(listingsToDisplay.map { ListingViewModel(it).apply { isFavorite = true } })


        restoreSavedItems()

        // Only the ids of the displayed page are sent on, to load their data.
        val listingIds = ArrayList(savedItems.map { it.classifiedId })
        updateListings(listingIds)
        updateTotalCount()

        if (forceSort) {
            if (this.sortedListings.isNotEmpty()) {
                // Tracking uses the field, which stays unfiltered for codes 1 and 2.
                favoritesManager.trackViewedListings(ListingSource.ACCOUNT_FAVORITES, this.sortedListings)
            }

            notifyPropertyChanged("shouldToggleSortViewWithDelay")
        }
    }

    fun updateTotalCount() {
        // Matches the counts in initSortItems; for example, 10 listings with 3 contacted give 3
        // for code 1 and 7 for code 2.
        visibleCount = when (currentSortType) {
            1 -> favoriteIds.size
            2 -> listingsInfo.size - favoriteIds.size
            else -> listingsInfo.size
        }

        notifyPropertyChanged("visibleCount")
    }

    override fun onInitialize() {
        super.onInitialize()
        // Every subscription is keyed on this instance, and onCleared removes the same five.
        ServiceResolver.messageBus().subscribe(ListingDetailsContactedMessage::class, this) {
            onListingDetailsContactedMessageReceived(it)
        }

        ServiceResolver.messageBus().subscribe(ToggleFavoriteSortMessage::class, this) {
            onToggleFavoriteSortMessageReceived(it)
        }

        ServiceResolver.messageBus().subscribe(ReloadFavoritesWithDefaultSortMessage::class, this) {
            onReloadFavoritesWithDefaultSortMessageReceived(it)
        }

        ServiceResolver.messageBus().subscribe(ListingFavoriteIdChanged::class, this) { handleFavoriteDeleted(it) }
        ServiceResolver.messageBus().subscribe(ListingFavoriteChanged::class, this) { handleFavoriteSelection(it) }

        // Uses the variant that drops null listings before onListingsReceived.
        subscribeToFavorites(true)
    }

    override fun onCleared() {

        // Clearing the disposables stops the favourites stream and the re-add calls made by undo.
        disposables2.clear()

        ServiceResolver.messageBus().unsubscribe(ListingDetailsContactedMessage::class, this)
        ServiceResolver.messageBus().unsubscribe(ToggleFavoriteSortMessage::class, this)
        ServiceResolver.messageBus().unsubscribe(ReloadFavoritesWithDefaultSortMessage::class, this)
        ServiceResolver.messageBus().unsubscribe(ListingFavoriteIdChanged::class, this)
        ServiceResolver.messageBus().unsubscribe(ListingFavoriteChanged::class, this)
        super.onCleared()
    }

    /**
     * Handles the [ListingDetailsContactedMessage] message received event
     */
    private fun onListingDetailsContactedMessageReceived(contactedId: ListingDetailsContactedMessage) {
        // Contact changes alter favoriteIds, so the options are rebuilt; only the filter codes
        // need their list reapplied.
        initSortItems()

        when (currentSortType) {
            1, 2 -> {
                applySortType(currentSortType, false)
                updateTotalCount()
            }
        }
    }

    /**
     * Handle the [ToggleFavoriteSortMessage] message received event
     */
    private fun onToggleFavoriteSortMessageReceived(message: ToggleFavoriteSortMessage) {
        // For an unknown key every option ends up unchecked and no sort is applied, though
        // isSortChanged is still set.
        val sortType = sortItems.firstOrNull { it.sortOrder == message.sortKey }
        sortItems.forEach { it.isChecked = false }
        sortType?.isChecked = true
        sortType?.let { applySortType(it.sortOrder, true) }

        isSortChanged = true
    }

    /**
     * Handle the [ReloadFavoritesWithDefaultSortMessage] message received event
     */
    private fun onReloadFavoritesWithDefaultSortMessageReceived(message: ReloadFavoritesWithDefaultSortMessage) {
        val sortType = sortItems.firstOrNull { it.sortOrder == 0 }

        sortItems.forEach { it.isChecked = false }
        sortType?.isChecked = true

        // Without forceSort, no tracking happens and no toggle is notified.
        applySortType(0, false)
        sendEmptyStateMessage()
    }

    companion object {
        const val INITIAL_SORT_CODE = 0
    }

    /**
     * The defaults give position 0 and a new empty Listing.
     */
    class UndoEntry(var position: Int = 0, var listing: Listing = Listing())
}

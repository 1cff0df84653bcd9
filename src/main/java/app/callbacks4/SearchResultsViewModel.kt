/*
 * Shows search results page by page and places ads between the listings. applySearchCriteria
 * starts a request and sets isLoading. onSearchResult clears isLoading, replaces the list when the
 * offset is 0 or appends to it otherwise, mixes ads in, marks listings whose ids are in
 * lorvaLinIds, and lets refreshResultsCount track the search. onInitialize subscribes to three
 * event-bus messages, starts loading the ad binding and starts the lorvaLinIds stream; onCleared
 * disposes those subscriptions and unsubscribes the messages. refreshSearch compares saved
 * projects with the current criteria to set the project button state, then hands over to the base
 * refresh.
 */
package app.callbacks4

import android.os.Bundle
import app.projects.SubscribeProjectData as ProjectRequest
import com.valrolio.android.R
import app.ads.LoadedOrContactedBinding
import app.ads.SearchItemBuilder
import app.snackbar.SnackBarDisplayer
import hidden.HiddenListingRepository
import repository.SearchFeature
import app.ads4.AdLoadState
import app.ads4.AdLoadStateAlt
import app.analytics2.AlertTracker
import app.analytics2.ListingTracker
import app.analytics2.ResultsDispatcher
import app.analytics2.SearchResultsEvent
import app.analytics2.getDistributionTypeLabel
import app.analytics2.putSearchCities
import app.analytics2.putSearchCriteria
import app.analytics2.putSearchDistributionTypes
import app.analytics2.putSearchEstateTypes
import app.analytics2.putSearchProvinces
import app.analytics2.putSearchZipCodes
import app.api.model.ListingsPageResponse
import app.api.model.SearchState
import app.api.requests.ProjectResetRequest
import app.api.responses.ProjectResetResponse
import app.components.AppComponents
import app.conversion.ConversionRepository
import app.di.Dependencies
import app.filters.TransactionType as DistributionType
import app.sort.ActionSource as SortOrder
import app.listing3.ListingCodes
import app.listing5.Listing
import app.nativeads.toAdContainer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.rest.HttpResponse
import app.search.model.SearchAdResultModel
import app.service.SearchListingsViewModel
import app.service.bindable
import app.search2.ServiceLocator
import app.search5.SearchParameters
import storage.ListingRepository
import app.remote.api.RemoteConfigInitializer
import app.remote.api.CallbackOwner as SearchSession
import app.state.LoadResult
import app.state.LoadStatus
import app.analytics2.SearchAnalytics
import io.reactivex.subjects.PublishSubject
import com.google.android.gms.ads.AdSize
import app.actions.FavoriteAddedMessage
import app.actions.ListingPositionSelected
import app.actions.ListingSelected
import app.actions.MastHeadLoadedMessage
import app.actions.SearchCriteriaApplied
import app.actions.ToggleSearchSortMessage
import com.jallalor.core.ioc.IoC
import io.reactivex.disposables.Disposables
import search.criteria.SearchCriteria

/**
 * Starts with an empty SearchCriteria; applySearchCriteria replaces it and the search parameters
 * before each request.
 */
class SearchResultsViewModel : SearchListingsViewModel(SearchCriteria()) {

    private val alertTracker: AlertTracker = IoC.resolve()
    private val resultsDispatcher: ResultsDispatcher = IoC.resolve()
    private val analyticsTracker: ListingTracker = IoC.resolve()
    private val searchAnalytics: SearchAnalytics = IoC.resolve()
    private val listingRepositoryDep: ListingRepository = IoC.resolve()
    private val remoteConfig: RemoteConfigInitializer = IoC.resolve()
    /**
     * Holds the project lookup, ad binding and lorvaLinIds subscriptions, which are all disposed
     * together in onCleared.
     */
    private val subscriptions: CompositeDisposable = CompositeDisposable()
    private var searchSession: SearchSession? = null
    private var pendingSubscription: Disposable? = null
    private var conversionRepository: ConversionRepository? = IoC.resolve()
    /**
     * Filled by the asynchronous load started in onInitialize, or in onSearchResult if a page
     * arrives first; while it is null, pages convert to no items.
     */
    private var loadedOrContactedBinding: LoadedOrContactedBinding? = null
    private var totalCount: Int = 0
    /**
     * Cleared when a request starts and set when its answer arrives, so refreshResultsCount
     * reports only after a result for the latest request.
     */
    private var shouldTrackSearch: Boolean = false
    private var hasPendingRefresh: Boolean = false
    private var isProjectButtonHidden: Boolean = false
    val shouldDisplayProjectButton: Boolean get() = isProjectButtonHidden
    var isSearchPending: Boolean = false
    /**
     * Holds the classifiedIds of loaded listings that matched lorvaLinIds; its size feeds the
     * count updater and the label visibility in onSearchResult.
     */
    private var favoriteListingIds: List<String> = emptyList()
    /**
     * Latest ids from conversionRepository.getLorvaLinIds, written on the io thread by the stream
     * built in onInitialize.
     */
    private var lorvaLinIds: List<String> = emptyList()
    /**
     * Each value pushed here starts a new lorvaLinIds lookup, and switchMap drops a lookup still
     * running.
     */
    private val lorvaLinVisibilitySubject: PublishSubject<Boolean> = PublishSubject.create()

    var lorvaLinLabel: String by bindable("")
    var isLorvaLinLabelVisible: Boolean by bindable(false)
    var totalCountLabel: String by bindable("")
    var hasListings: Boolean by bindable(false)
    var isProjectCreationLoading: Boolean by bindable(false)

    // Handed over by the search screen when its view is created.
    var searchRequestFactory: SearchFeature? = null
    var snackBarDisplayer: SnackBarDisplayer? = null
    var lorvaLinHolder: HiddenListingRepository? = null
    var adMerger: SearchItemBuilder? = null

    /**
     * Read once when the view model is built, so a later remote config change does not reach pages
     * loaded afterwards.
     */
    val isLorvaLinFeatureEnabled: Boolean =
        IoC.resolve<RemoteConfigInitializer>().remoteConfig.getBoolean("isLorvaLinFeatureEnabled")

    override fun applySearchCriteria(listingSearchCriteria: SearchCriteria, searchParameters: SearchParameters,
                                     isRefresh: Boolean) {
        shouldTrackSearch = false
        // A call made while a request is running is dropped, but shouldTrackSearch has already
        // been cleared above.
        if (isLoading) {
            return
        }
        isSearchPending = false
        // The loading state shows only when nothing is listed yet, so existing results stay
        // visible while the next page or a refresh loads.
        loadState = LoadResult(if (listItems.isEmpty()) LoadStatus.LOADING else LoadStatus.RESULT)
        notifyPropertyChanged("listingsVisualState")
        this.searchCriteria = listingSearchCriteria
        this.searchParameters = searchParameters
        val state = SearchState()
        state.searchParameters = this.searchParameters
        state.listingSearchCriterias = listingSearchCriteria
        this.isLoading = true
        // An offset of 0 means a new first page; for example, offset 20 continues an existing
        // list.
        val isReset = searchParameters.getOffset() == 0
        val call = ServiceLocator.resolveSearchRepository().searchListings(state,
            SearchResultsCallback(this, isReset, listingSearchCriteria, isRefresh))
        // Registers the call's cancel as a token, so the request is cancelled together with the
        // view model's other tokens.
        this.addToken(Disposables.fromAction(call::cancel))
    }

    override fun handleListingSelection(message: ListingSelected) {
        super.handleListingSelection(message)
        val listing = message.listing
        val selected = message.selected
        // Only a deselection is sent to search analytics, while the position message below is
        // posted in both cases.
        if (!selected) {
            val index = selectedFavoriteIndex
            searchAnalytics.trackSelection(listing, index, null)
        }
        AppComponents.resolveEventBus().post(ListingPositionSelected(listing, selectedFavoriteIndex, selected))
    }

    override fun refreshSearch() {
        ServiceLocator.resolveProjectRepository()
        // The base refresh runs whether the project lookup succeeds, fails or is disposed before
        // completing, including through onCleared.
        val subscription = Dependencies.resolveProjectStore().loadProjects()
            .doOnDispose { super.refreshSearch() }
            .singleOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ projects ->
                val currentCriteria = ServiceLocator.resolveSearchContext().currentCriteria
                // Only the first saved project whose criteria equal the current criteria is taken
                // into account.
                val project = projects.firstOrNull { currentCriteria == it.listingSearchCriteria }
                // isProjectButtonHidden is true, and the project button shows, when no saved project
                // matches the current criteria or the match was dismissed.
                isProjectButtonHidden = project == null || project.deleted
                notifyPropertyChanged("shouldDisplayProjectButton")
                if (!isProjectButtonHidden) {
                    if (listItems.isEmpty()) {
                        // An empty list with a matching live project starts with sort option 1.
                        searchParameters.setSortBy(1)
                    }
                    if (project != null) {
                        val request = ProjectResetRequest()
                        request.initialize()
                        request.setUserId(AppComponents.resolveAccount().userId)
                        request.setProjectId(project.id)
                        val projectRepository = ServiceLocator.resolveProjectRepository()
                        // Asks the server to reset the matched project, and the answer goes to the
                        // project repository; the call is registered as a token so it can be
                        // cancelled.
                        addToken(Dependencies.resolveApiClient().send(ProjectResetResponse::class, "v2/project/reset",
                            request, HashMap(), { response -> projectRepository.onProjectReset(response) }))
                    }
                }
                super.refreshSearch()
            }, { super.refreshSearch() })
        subscriptions.add(subscription)
    }

    fun onSearchResult(response: HttpResponse<ListingsPageResponse>, isInitialLoad: Boolean, searchAdResultModel: SearchAdResultModel) {
        // The sort view closes and isLoading clears for every answer, whether it succeeded or
        // failed.
        this.isSortViewVisible = false
        notifyPropertyChanged("isSortViewVisible")
        this.isLoading = false
        this.shouldTrackSearch = true

        if (!response.isSuccessful()) {
            loadState = LoadResult(LoadStatus.ERROR)
            notifyPropertyChanged("listingsVisualState")
            // No connection (the client marks the answer offline) reports code 0; otherwise the
            // HTTP status code is shown (every failed answer carries the client's error).
            if (response.isOffline) {
                showError(0)
                return
            }
            showError(response.statusCode)
            return
        }

        loadState = LoadResult(LoadStatus.RESULT)
        notifyPropertyChanged("listingsVisualState")
        // A successful answer without a body ends here, leaving the RESULT state set but the list
        // unchanged.
        val lastPage = response.body as ListingsPageResponse? ?: return
        // visibleCount takes the server's total across all pages, not the size of this page.
        this.visibleCount = lastPage.pagination.totalCount
        val currentOffset = this.searchParameters.getOffset()
        val items = this.listItems

        if (currentOffset == 0) {
            items.clear()
            // isRefreshing becomes true only when the first page has at least one item.
            isRefreshing = !(lastPage.items?.isNotEmpty() != true)
            AppComponents.resolveEventBus().post(SearchCriteriaApplied(this.searchCriteria))
        }

        // When both the new page and the existing list are empty, control falls through to
        // showError(404), so an empty first page is reported as not found.
        if (lastPage.items?.isNotEmpty() == true || items.isNotEmpty()) {
            if (lastPage.items?.isNotEmpty() == true) {
                // A page answered before the ad binding requested in initialize (on attach) has
                // arrived takes the binding the repository gives at once.
                val bindingRef = this.loadedOrContactedBinding
                    ?: ServiceLocator.resolveAdRepository().load("google").blockingFirst().also { loadedOrContactedBinding = it }
                val converted = if (bindingRef != null) {
                    val interClassified = searchAdResultModel.interClassifiedAdsRequestModel
                    val mastheadRequest = searchAdResultModel.mastheadAdRequestModel
                    // A masthead request becomes an AdLoadStateAlt, using its first listed size or
                    // AdSize.FLUID when no size is given, and is always placed before the first
                    // listing.
                    val mastheadAdLoadState = mastheadRequest?.let {
                        AdLoadStateAlt(
                            it.adUnitId,
                            it.type.firstOrNull() ?: AdSize.FLUID,
                            it.adRequest
                        )
                    }
                    val contacted = bindingRef.conversionRepository.lookup(interClassified)
                    val converted = bindingRef.adPlanner.wrapListings(lastPage.items)
                    val adContainer = toAdContainer(searchAdResultModel.nativeAds)
                    val existingAds = adContainer.items
                    val headAdLoadState = adContainer.banner
                    val resultList = mutableListOf<Any>()
                    // The pool holds native ads, then the conversion repository's ads, then the
                    // banner, and slots are filled from it in that order.
                    val pool = mutableListOf<Any>()
                    pool.addAll(existingAds)
                    pool.addAll(contacted)
                    if (headAdLoadState != null) {
                        pool.add(headAdLoadState)
                    }
                    if (mastheadAdLoadState != null) {
                        resultList.add(mastheadAdLoadState)
                    }

                    var placed = 0
                    // For example, with 30 listings and no configured codes, ads go before indexes
                    // 1, 5, 18 and 28, and the banner goes at index 5 when there is one.
                    converted.forEachIndexed { idx, item ->
                        // An ad goes before the configured positions, 1, 5, 18 and every tenth position after 18
                        val isAdSlot = idx in ListingCodes.ALLOWED_CODES || idx == 1 || idx == 5 || idx == 18
                            || (idx > 18 && (idx - 18) % 10 == 0)
                        if (isAdSlot) {
                            // placed counts the listings already added, so it equals idx; at slot
                            // 5 the banner is used instead of a pool item.
                            if (placed == 5 && headAdLoadState != null) {
                                resultList.add(headAdLoadState)
                                pool.remove(headAdLoadState)
                            } else {
                                // Only pool entries that are AdLoadState fill a slot; when none
                                // are left the slot is skipped and the listing follows directly.
                                val fill = pool.find { it is AdLoadState }
                                if (fill != null) {
                                    resultList.add(fill)
                                    pool.remove(fill)
                                }
                            }
                        }
                        resultList.add(item)
                        placed++
                    }
                    resultList.toList()
                } else {
                    emptyList()
                }

                @Suppress("UNCHECKED_CAST")
                items.appendAll(converted as List<ListItem>)

                val listingItems = items.filterIsInstance<ListingViewModel>()

                // Matching runs over every listing in the list, including earlier pages, so ids
                // already marked are marked again.
                val matched = listingItems.filter { listing -> lorvaLinIds.any { hiddenId -> listing.classifiedId == hiddenId } }
                matched.map { item -> item.isHidden2 = true }
                // Every listing row learns whether the feature is on, whether or not it matched.
                listingItems.forEach { it.hiddenFeatureEnabled = isLorvaLinFeatureEnabled }
                this.favoriteListingIds = matched.map { it.classifiedId }
                loadSuperData()
            }

            val currentCount = favoriteListingIds.size
            // The label is set to the server's total count, and only when the updater calls back.
            val onCountUpdated = { totalCountLabel = lastPage.pagination.totalCount.toString() }
            if (!isLoading) {
                val updater = ResultsCountUpdater(this, currentCount, onCountUpdated)
                AppComponents.resolveCountUpdater().add(updater)
            }

            if (isInitialLoad) {
                // A first load selects its top listing by posting ListingSelected through the
                // event bus.
                val topListings = items.filterIsInstance<ListingViewModel>()
                topListings.firstOrNull()?.let { item ->
                    AppComponents.resolveEventBus().post(ListingSelected(item.listing, true))
                }
            }

            // The label is visible only when the feature is on, at least one loaded listing
            // matched lorvaLinIds and no request is running.
            val shouldShowHiddenCount = isLorvaLinFeatureEnabled && favoriteListingIds.isNotEmpty() && !isLoading
            isLorvaLinLabelVisible = shouldShowHiddenCount
            return
        }

        showError(404)
    }

    fun refreshResultsCount(listings: List<Listing>?) {
        if (!shouldTrackSearch) return

        val currentOffset = this.visibleCount
        val pageNumber = this.currentPage
        val criteria = this.searchCriteria
        // The sort index is looked up in SortOrder; an index outside its range gives null.
        val sortOption = SortOrder.values().getOrNull(this.searchParameters.getSortBy())
        val tracker = this.analyticsTracker

        val distributionTypes = criteria.transactionTypeIds
        // Only the first transaction type id is used to pick the event name.
        val distributionType = if (distributionTypes != null) DistributionType.fromId(distributionTypes.first()) else null
        val distributionLabel = getDistributionTypeLabel(distributionType)
        // The analytics event is sent only when a label exists for the distribution type; the
        // results dispatch below runs in either case.
        if (distributionLabel.isNotEmpty()) {
            val eventName = "classified_search_results_$distributionLabel"
            val params = Bundle()
            putSearchCriteria(params, currentOffset, pageNumber, criteria, sortOption)
            params.putString("av_category", "classified")
            putSearchDistributionTypes(params, criteria)
            putSearchEstateTypes(params, criteria)
            putSearchZipCodes(params, criteria)
            putSearchCities(params, criteria)
            putSearchProvinces(params, criteria)
            // Success and failure of the tracking call are both ignored.
            tracker.tracker.trackEvent(params, eventName).subscribe({ }, { })
        }

        resultsDispatcher.dispatch(SearchResultsEvent.SEARCH_RESULTS, listings)
    }

    override fun onInitialize() {
        super.onInitialize()
        // The three messages registered here are unsubscribed in onCleared, which must stay in
        // step with this list.
        AppComponents.resolveEventBus()
            .subscribe(ToggleSearchSortMessage::class, this, ::onToggleSearchSortMessageReceived)
        AppComponents.resolveEventBus()
            .subscribe(MastHeadLoadedMessage::class, this, ::onMastHeadLoadedMessageReceived)
        AppComponents.resolveEventBus()
            .subscribe(FavoriteAddedMessage::class, this, ::onFavoriteAddedMessageReceived)
        // The sort options are there from the start, also when the screen opens with a reload
        // (resetSearch), which does not go through refreshSearch.
        initSortItems()
        // The ad binding arrives asynchronously; a page answered before it takes it in
        // onSearchResult.
        val adSubscription = ServiceLocator.resolveAdRepository().load("google")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding -> loadedOrContactedBinding = binding }
        subscriptions.add(adSubscription)
        // The flag is read from the injected remote config again here, separately from
        // isLorvaLinFeatureEnabled.
        if (remoteConfig.remoteConfig.getBoolean("isLorvaLinFeatureEnabled")) {
            val repository = conversionRepository
            if (repository != null) {
                val hiddenSubscription = lorvaLinVisibilitySubject
                    .observeOn(Schedulers.io())
                    .switchMap { repository.getLorvaLinIds() }
                    .onErrorReturn { lorvaLinIds }
                    .map { ids ->
                        lorvaLinIds = ids
                        ids.size
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { count -> lorvaLinLabel = count.toString() }
                subscriptions.add(hiddenSubscription)
            }
            // The first lookup is pushed only after the subscription exists, because a
            // PublishSubject does not replay earlier values to later subscribers.
            lorvaLinVisibilitySubject.onNext(true)
        }
    }

    /**
     * Saves the current search as a project on the server; the button shows its loader until the
     * answer, and a created project hides it (TaskRunnable's other tag).
     */
    fun onProjectCreationClicked() {
        // The loading flag blocks repeated taps until the server answers.
        if (isProjectCreationLoading) return
        isProjectCreationLoading = true
        val request = ProjectRequest(searchCriterias = searchCriteria)
        addToken(resolveDeviceApi().createProject(listOf(request)) { response ->
            isProjectCreationLoading = false
            // Only a successful answer changes the button state; a failure just ends the loading.
            if (response.isSuccessful()) {
                isProjectButtonHidden = false
                notifyPropertyChanged("shouldDisplayProjectButton")
            }
        })
    }

    /** Opens the hidden listings screen. */
    fun onHiddenListingsClicked() {
        resolveNavigator().openHiddenListings()
    }

    /** Explains how the results are ordered. */
    fun onInfoIconClicked() {
        val strings = resolveResourceStrings()
        resolveNavigator().showAlertDialog(strings.getString(R.string.search_listings_info_title),
            strings.getString(R.string.search_listings_info_message), android.R.string.ok, { it.dismiss() }, null, { })
    }

    private fun onToggleSearchSortMessageReceived(message: ToggleSearchSortMessage) {
        // Options are matched on the message's size against each option's sortOrder; with no
        // match, every option is left unchecked and no sort is set.
        val selectedOption = sortItems.firstOrNull { it.sortOrder == message.size }
        for (option in sortItems) {
            option.setChecked(false)
        }
        selectedOption?.setChecked(true)
        val parameters = SearchParameters()
        if (selectedOption != null) {
            parameters.setSortBy(selectedOption.sortOrder)
        }
        // A new sort always restarts from the first page with an empty list, so the answer is
        // handled as a reset.
        parameters.setOffset(0)
        listItems.clear()
        applySearchCriteria(searchCriteria, parameters)
        // The flag is set after the request call, whether or not the request was started.
        isSortChanged = true
    }

    private fun onMastHeadLoadedMessageReceived(message: MastHeadLoadedMessage) {
        notifyPropertyChanged("shouldNotifyMastHeadLoaded")
    }

    private fun onFavoriteAddedMessageReceived(message: FavoriteAddedMessage) {
        // A favorite added anywhere updates the matching row through its listing id.
        updateFavoriteState(message.listing.id, true)
    }

    override fun onCleared() {
        // Disposing first stops the ad binding, project lookup and lorvaLinIds streams before the
        // bus subscriptions go.
        this.subscriptions.dispose()
        var bus = AppComponents.resolveEventBus()
        // The three messages registered in onInitialize are unregistered here.
        bus.unsubscribe(FavoriteAddedMessage::class, this)
        bus.unsubscribe(ToggleSearchSortMessage::class, this)
        bus = AppComponents.resolveEventBus()
        bus.unsubscribe(MastHeadLoadedMessage::class, this)
        super.onCleared()
    }
}

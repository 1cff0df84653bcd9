/*
 * Lets the user pick places for a listing search. Typed text goes to the location API, and the
 * answer to the latest query is shown in refineItems as type headers, each followed by places not
 * yet chosen. Picks and removals travel through the messenger to the two nested handlers, which
 * keep selectedLocations, the locationItems tags and locationStore in step; the handlers are
 * subscribed in onInitialize and unsubscribed in onCleared. Before anything is typed,
 * RecentLocationsLoader offers the places of past searches. onResultPressed writes the picks into
 * locationStore and sends it on, either as a submitted search or back to the criteria step.
 */
package app.listing.ui

import app.actions.LocationPlaceApplied as DeleteRefineLocationMessage
import app.actions.LocationPlaceSelected as SelectRefineLocationMessage
import app.actions.OpenRefineAllCriteriaMessage
import app.actions.SearchCriteriaSubmitted
import app.analytics2.SearchAnalytics
import app.api.model.LocationSearchState
import app.api.model.LocationsPayload
import app.api.request.LocationSearchCriteria
import app.ioc.resolveMessenger
import app.listing5.LocationPlace
import app.listing.store.SearchEntity
import com.valrolio.android.database.ApplicationDatabase
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.remote.api.LocationApi
import app.rest.HttpResponse
import criteria.LocationType as SearchOptions
import io.reactivex.disposables.CompositeDisposable
import app.search.SearchLocationKey
import app.service.ServiceLocator
import app.state.LoadResult
import app.state.LoadStatus
import app.state.ObservableList
import app.ui.diacriticsRegex
import com.jallalor.core.ioc.IoC
import java.text.Normalizer
import locations.LocationSearchHandler
import search.criteria.SearchCriteria

class RefineLocationViewModel : ServiceLocator() {

    private val locationRepository: SearchLocationKey = IoC.resolve()
    private val refineRepository: SearchAnalytics = IoC.resolve()

    /** The location step's screen tracker ("search_engine-location"). */
    val analyticsTracker: SearchLocationKey get() = locationRepository

    /**
     * Raised when a query is sent and lowered when its answer arrives, so it counts the queries
     * still awaiting a response.
     */
    private var requestCount = 0
    /**
     * In onResultPressed, chooses between submitting the search (and recording it through the
     * listing API) and going back to the criteria step.
     */
    var isSearching = false
    var hasResults = false
    var isLocked = false
    private val disposables = CompositeDisposable()
    var locationStore = SearchCriteria()
    /**
     * The latest query sent. Responses to other queries leave the results and the busy state
     * alone, and the recents loader only shows its places while this is still empty.
     */
    private var lastRequest = ""

    /**
     * The places the user has chosen. The select handler adds each place once, and onResultPressed
     * copies them into locationStore.
     */
    val selectedLocations: ArrayList<LocationPlace> = ArrayList()
    /**
     * The results as shown: for each type, a header item followed by that type's places.
     */
    val refineItems = ObservableList<LocationCriterion>()
    var displayText = ""
    var loadState: LoadResult = LoadResult(LoadStatus.UNKNOWN)
    /**
     * Tags of the chosen places. The select handler stops adding at ten, and isLocationSelected
     * reads this list to keep chosen places out of the results.
     */
    val locationItems = ObservableList<LocationPlaceCriterion>()
    val recentsLoader = RecentLocationsLoader(this)

    /**
     * A place picked in the results goes through the messenger, as the tags' removals do.
     */
    fun selectLocation(locationPlace: LocationPlace) {
        // Nothing changes here; SelectRefineLocationHandler does the update, so a pick only takes
        // effect between onInitialize and onCleared.
        resolveMessenger().post(SelectRefineLocationMessage(locationPlace))
    }

    /**
     * Matches by id against the tags, so a place with an equal id counts as chosen even if it is a
     * different object.
     */
    fun isLocationSelected(locationPlace: LocationPlace): Boolean {
        for (place in locationItems.items) {
            if(locationPlace.id == place.locationPlace.id) {
                return true
            }
        }
        return false
    }

    /**
     * Each call sends a new query for the first 20 matches. The text is decomposed to NFD,
     * diacriticsRegex's matches are removed, and the result becomes fullText.
     */
    fun searchLocations(stringToRequest: String) {
        requestCount++
        setBusy(true)
        lastRequest = stringToRequest
        val state = LocationSearchState()
        val criteria = LocationSearchCriteria().apply {
            fullText =
                diacriticsRegex.replace(Normalizer.normalize(stringToRequest, Normalizer.Form.NFD), "")
        }
        state.locationSearchCriterias = criteria

        val parameters = app.search5.SearchParameters().apply {
            setLimit(20)
            setOffset(0)
        }

        state.searchParameters = parameters

        val disposable = IoC.resolve<LocationApi>().searchLocations(state, object : LocationSearchHandler {
            override fun invoke(it: HttpResponse<LocationsPayload>) {
                requestCount--
                if (lastRequest === stringToRequest) {
                    this@RefineLocationViewModel.setBusy(false)
                }
                val hits = it.body?.locations
                // The places found for the latest query replace the results, by type (as the
                // search's response handler did); answers to older queries are not shown.
                if (lastRequest === stringToRequest) hits?.let { places -> showPlaces(places) }

                // A missing body and an empty list both count as no results.
                if (hits.isNullOrEmpty()) {
                    this@RefineLocationViewModel.hasResults = false
                    this@RefineLocationViewModel.notifyPropertyChanged("hasResults")
                } else {
                    this@RefineLocationViewModel.hasResults = true
                    this@RefineLocationViewModel.notifyPropertyChanged("hasResults")
                }
            }
        })
        this.addToken(disposable)
    }

    /**
     * The results become these places not chosen yet, under one header per type, in this order:
     * departments (1), whole cities (99), cities (2), districts (3); other types are dropped.
     */
    fun showPlaces(places: List<LocationPlace>) {
        // Example: places of types 2, 1 and 7 give the departments header and its place, then the
        // cities header and its place; the type 7 place is dropped.
        refineItems.clear()
        for ((type, header) in listOf(1 to SearchOptions.DEPARTMENTS, 99 to SearchOptions.CITIES_ALL_CP,
                2 to SearchOptions.CITIES, 3 to SearchOptions.DISTRICTS)) {
            // Places already tagged are filtered out, and a type left with no places adds no
            // header.
            addLocationItems(ArrayList(places.filter { place -> place.type == type && !isLocationSelected(place) }), header)
        }
    }

    /**
     * See results: the chosen places become the criteria's places, which go back to the refine
     * screen's criteria step or, from the onboarding, to the onboarding, which searches them.
     */
    fun onResultPressed() {
        // The criteria get the current picks before either message is posted, so both receivers
        // see them.
        locationStore.updatePlaces(selectedLocations)
        // AnimationFrameRunnable's last kind (merged class, left out): the onboarding's search goes
        // into the search history
        if (isSearching) disposables.add(ServiceLocator.resolveListingSearchApi().searchListings(locationStore).subscribe({ }, { }))
        resolveMessenger().post(
            if (isSearching) SearchCriteriaSubmitted(locationStore) else OpenRefineAllCriteriaMessage(locationStore)
        )
    }

    fun addLocationItems(
        locations: ArrayList<LocationPlace>,
        searchCriteria: SearchOptions
    ) {
        val locationItems = locations.map { LocationPlaceCriterion(it) }

        // Skipping empty groups keeps a header from appearing with nothing under it.
        if (locations.isNotEmpty()){
            val refineLocationCriteria = LocationTypeCriterion(searchCriteria)
            refineItems.add(refineLocationCriteria)
            refineItems.appendAll(locationItems)
        }


    }

    override fun onInitialize() {
        // Each handler gets this instance and changes its lists directly.
        resolveMessenger().subscribe(
            type = DeleteRefineLocationMessage::class,
            subscriber = this,
            handler = DeleteRefineLocationHandler(this)
        )
        resolveMessenger().subscribe(
            type = SelectRefineLocationMessage::class,
            subscriber = this,
            handler = SelectRefineLocationHandler(this)
        )
    }

    override fun onCleared() {
        super.onCleared()
        // A pending listing search is dropped first. Once the subscriptions below are removed,
        // posted picks and removals no longer reach this instance.
        disposables.clear()

        resolveMessenger().unsubscribe(
            type = DeleteRefineLocationMessage::class,
            subscriber = this
        )

        resolveMessenger().unsubscribe(
            type = SelectRefineLocationMessage::class,
            subscriber = this
        )
    }

    companion object {
        const val DEFAULT_MODE=0
    }

    /**
     * Outside the onboarding, before anything is typed, the places of the recent searches
     * (search_table, newest first) are offered as results.
     */
    class RecentLocationsLoader(private val viewModel: RefineLocationViewModel) {
        @Suppress("UNCHECKED_CAST")
        fun load() {
            // Reads every saved search on the io scheduler and handles the list on the main
            // thread, where the view model's lists are changed; errors are ignored.
            val searches = IoC.resolve<ApplicationDatabase>().searchDao().findAll() as Single<List<SearchEntity>>
            viewModel.addToken(searches.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    val places = ArrayList<LocationPlace>()
                    for (search in list) {
                        for (place in search.listingSearchCriteria.locationPlaces.orEmpty()) {
                            // Keeps the first place for each id, in the order the searches and
                            // their places come: searches [A, B] and [B, C] give A, B, C.
                            if (places.none { it.id == place.id }) places.add(place)
                        }
                    }
                    // A query typed meanwhile keeps its results.
                    if (viewModel.lastRequest.isEmpty()) viewModel.showPlaces(places)
                }, { }))
        }
    }

    class DeleteRefineLocationHandler(
        private val viewModel: RefineLocationViewModel
    ) : Function1<DeleteRefineLocationMessage, Unit> {

        override fun invoke(event: DeleteRefineLocationMessage) {

            val deletedPlace = event.locationPlace

            // The first tag carrying the removed place's id is taken out of the tags, the picks
            // and the criteria's locations, and the loop ends there.
            viewModel.locationItems.items.forEach { it ->
                if(deletedPlace.id == it.placeId) {
                    viewModel.selectedLocations.remove(deletedPlace)
                    viewModel.locationItems.removeElement(it)
                    viewModel.locationStore.locations?.remove(deletedPlace)
                    return
                }
            }
        }
    }
    class SelectRefineLocationHandler(
        private val viewModel: RefineLocationViewModel
    ) : Function1<SelectRefineLocationMessage, Unit> {

        override fun invoke(event: SelectRefineLocationMessage) {

            // no more than ten locations can be selected
            if(viewModel.locationItems.items.size == 10) return

            val selectedPlace = event.locationPlace

            if (!viewModel.selectedLocations.contains(selectedPlace)) {
                viewModel.selectedLocations.add(selectedPlace)
            }

            val item = LocationPlaceCriterion(selectedPlace)

            // A tag is added only when none has this place's id, so repeated picks leave a single
            // tag.
            viewModel.locationItems.items.find { it.placeId == item.placeId }
                ?: viewModel.locationItems.add(item)

            // The picked place leaves the results so it is not offered again; its type header
            // stays.
            val refineItem = viewModel.refineItems.items.find {
                it is LocationPlaceCriterion && it.placeId == selectedPlace.id
            }

            if(refineItem != null) {
                viewModel.refineItems.removeElement(refineItem)
            }


        }
    }

}

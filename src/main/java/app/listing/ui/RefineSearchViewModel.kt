/*
 * Holds the state of a refine-search screen, turns the user's selections into a SearchCriteria,
 * and asks ListingApi for a result count that decides whether validation is allowed. Selection
 * messages arrive through the messenger subscriptions made in onInitialize. Each handler flips one
 * CheckableItem with toggleItemSelection, rewrites the matching part of listingSearchCriteria with
 * an apply method, and calls validateSearch. Area and price fields are reformatted with French
 * grouping by formatAndSetRange, which reads the cursor that updateCursorPosition must set first.
 * validateSearch copies the parsed ranges into the criteria and starts a count request whose
 * callback sets locationState and isValid, and the first count also sends an analytics event.
 */
package app.listing.ui

import android.os.Bundle
import app.analytics2.SearchAnalytics
import app.analytics2.putSearchCities
import app.analytics2.putSearchCriteria
import app.analytics2.putSearchDistributionTypes
import app.analytics2.putSearchEstateTypes
import app.analytics2.putSearchProvinces
import app.analytics2.putSearchZipCodes
import app.api.model.SearchState
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableFloat
import app.callbacks2.Debouncer
import io.reactivex.disposables.CompositeDisposable
import app.listing.model.ConvenienceType
import app.listing.model.DistanceOption
import app.filters.FurnishingFilter
import app.listing.model.LocationState
import app.listing.model.RefineStepType
import app.listing.model.TransactionKind
import app.filters.TransactionType
import app.messaging.messenger
import app.remote.api.ListingApi
import app.search.SearchEngineKey
import app.service.ServiceLocator
import app.state.ListChange
import app.state.ChangeType as ListChangeType
import app.state.ObservableList
import app.state.createState
import com.google.android.gms.internal.measurement.l2_2
import app.actions.LocationPlaceApplied as DeleteRefineLocationMessage
import app.actions.LocationPlaceSelected as SelectRefineLocationMessage
import app.actions.RoomTypeChanged as ToggleBedroomMessage
import app.actions.ConvenienceChanged as ToggleConvenienceMessage
import app.actions.FurnishingChanged as ToggleFurnishingTypeMessage
import app.actions.PropertyTypesChanged as TogglePropertyTypeMessage
import app.actions.RoomTypesChanged as ToggleRoomMessage
import app.actions.TransactionTypesChanged as ToggleTransactionTypeMessage
import com.valrolio.android.common.UpdateRefineStepMessage
import com.jallalor.core.ioc.IoC
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern
import search.criteria.SearchCriteria

/**
 * Upper bound on locationItems: once the list holds exactly this many entries,
 * onSelectRefineLocationMessageReceived ignores further selections.
 */
const val MAX_LOCATION_PLACE_ITEMS = 10

class RefineSearchViewModel : ServiceLocator() {

    enum class RefineMode { SEARCHING, CREATING_ALERT }

    /**
     * Both dependencies are resolved from IoC when the model is constructed, so they must be
     * registered before any instance is created.
     */
    val locationRepository: SearchEngineKey = IoC.resolve()

    private val tracker: SearchAnalytics = IoC.resolve()

    /**
     * Disposed in onCleared; nothing shown here adds to it.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    //Search with text input functionalities
    private var cursorAtEnd: Boolean = true
    /**
     * Set by updateCursorPosition and read by formatAndSetRange; cursorAtEnd wins over cursor when
     * true, so the caret goes after the last formatted character.
     */
    private var cursor: Int = 0

    /**
     * Starts true and is only switched off when a RENT refine step message arrives; no shown code
     * sets it back.
     */
    var furnishingEnabled: Boolean = true

    /**
     * The cursor fields start at -1 and are written together with their text by updateRangeField,
     * so each text and caret pair changes in one call.
     */
    var areaMinCursor: Int by createState(-1)
    var areaMinText: String by createState("")
    var areaMaxText: String by createState("")
    var areaMaxCursor: Int by createState(-1)

    var priceMinText: String by createState("")
    var priceMinCursor: Int by createState(-1)
    var priceMaxText: String by createState("")
    var priceMaxCursor: Int by createState(-1)

    var isLoading = false
    var isValid = false
    var isPictureOnlyActivated = false

    var morePropertyTypesTagsVisible: Boolean by createState(false)
    /**
     * -1 means no count has been received yet; afterwards it holds the last totalResults from
     * countListings, which saveSearchCriteria reports.
     */
    var searchCategory = -1

    //Refine search
    var listingSearchCriteria = SearchCriteria()
    val locationItems = ObservableList<LocationPlaceCriterion>()
    val propertyTypeItems = ObservableList<PropertyTypeCriterion>()
    val propertyTypeSubItems = ObservableList<PropertyTypeCriterion>()
    val convenienceItems = ObservableList<ConvenienceCriterion>()
    val furnishingItems = ObservableList<FurnishingCriterion>()
    val roomItems = ObservableList<RoomTypeRefineCriteria>()
    val bedroomItems: ObservableList<RoomTypeCriterion> = ObservableList()

    //Rent step only
    var transactionType = TransactionKind.SALE

    /**
     * Filled with the OLD, PROGRAM and LIFETIME types in onInitialize and rebuilt by
     * populateRentalTypeItems; only read when transactionType is SALE.
     */
    val rentalTypeItems = ObservableList<TransactionTypeRefineCriteria>()

    //Location and distance
    var locationState = LocationState.STATE_NO_LOCATION

    /**
     * Set only by updateLocationState; nothing in this class reads it back.
     */
    val noLocationSelected = ObservableBoolean(false)

    /**
     * Sets the flag to true when at least one location item has coordinates, and to false when the
     * list is empty or no item has them.
     */
    fun updateLocationState() {
        val noLocationIsSelected = locationItems.items.any { item -> !item.locationPlace.isMissingCoordinate() }
        noLocationSelected.set(noLocationIsSelected)
    }

    val zeroKilometers = ObservableBoolean(true)
    val oneKilometer = ObservableBoolean(false)
    val twoAndHalfKilometers = ObservableBoolean(false)
    val fiveKilometers = ObservableBoolean(false)
    val tenKilometers = ObservableBoolean(false)
    val twentyKilometers = ObservableBoolean(false)

    /**
     * Writes all six flags on each call, so only the flag matching distance is true afterwards;
     * for example ONE_KILOMETER leaves oneKilometer true and the other five false.
     */
    fun setDistanceSelection(distance: DistanceOption) {
        zeroKilometers.set(distance == DistanceOption.ZERO)
        oneKilometer.set(distance == DistanceOption.ONE_KILOMETER)
        twoAndHalfKilometers.set(distance == DistanceOption.TWO_AND_HALF_KILOMETERS)
        fiveKilometers.set(distance == DistanceOption.FIVE_KILOMETERS)
        tenKilometers.set(distance == DistanceOption.TEN_KILOMETERS)
        twentyKilometers.set(distance == DistanceOption.TWENTY_KILOMETERS)
    }

    val distanceValue = ObservableFloat(0f)

    val debouncer = Debouncer(owner = this, timeout = 5)

    /**
     * Collects the id arrays of checked items from both the main and the sub list. It appends each
     * array to propertyTypesIds when that field is non-null, then replaces propertyTypeIds with
     * their concatenation, which is an empty array when nothing is checked.
     */
    fun applyPropertyTypeSelection() {
        val propertyTypesItemsIds = propertyTypeItems.items.filter { item -> item.checked }.map { it.propertyTypes }
        val propertyTypesSubItemsIds = propertyTypeSubItems.items.filter { item -> item.checked }.map { it.propertyTypes }
        val concatenateSubsAndItemsIds = propertyTypesItemsIds + propertyTypesSubItemsIds
        var uniquePropertyTypeIds = IntArray(0)
        for (ids in concatenateSubsAndItemsIds) {
            listingSearchCriteria.propertyTypesIds = listingSearchCriteria.propertyTypesIds?.plus(ids)
            uniquePropertyTypeIds = uniquePropertyTypeIds.plus(ids)
        }
        listingSearchCriteria.propertyTypeIds = uniquePropertyTypeIds
    }

    /**
     * Stores the checked room labels as an int array, or null when none is checked, so "no rooms
     * selected" is sent as an absent filter rather than an empty one.
     */
    fun applyRoomSelection() {
        val roomsIds = roomItems.items.filter { item -> item.checked }.map { it.roomTypeLabel }
        if (roomsIds.isEmpty()) {
            listingSearchCriteria.roomsIds = null
        } else {
            listingSearchCriteria.roomsIds = roomsIds.toIntArray()
        }
    }

    /**
     * Same pattern as applyRoomSelection, keyed by mRoomTypeCode: an empty selection becomes null.
     */
    fun applyBedroomSelection() {
        val bedroomsIds = bedroomItems.items.filter { item -> item.checked }.map { it.mRoomTypeCode }
        if (bedroomsIds.isEmpty()) {
            listingSearchCriteria.bedroomIds = null
        } else {
            listingSearchCriteria.bedroomIds = bedroomsIds.toIntArray()
        }

    }

    fun applyRentalTypeSelection() {
        // SALE takes the checked sale types (old, program, lifetime) and clears the furnishing
        // state; RENT instead goes through furnishing selection, which sets the RENT ids.
        when (transactionType) {
            TransactionKind.SALE -> {
                // With OLD and PROGRAM checked, their id arrays are concatenated in list order
                // into uniqueTransactionId, which then replaces transactionTypeIds.
                val rentalTypesIds = rentalTypeItems.items.filter { item -> item.checked }.map { it.transactionTypes }
                var uniqueTransactionId = IntArray(0)
                for (ids in rentalTypesIds) {
                    listingSearchCriteria.transactionTypesIds = listingSearchCriteria.transactionTypesIds?.plus(ids)
                    uniqueTransactionId = uniqueTransactionId.plus(ids)
                }
                listingSearchCriteria.clearFurnishingState()
                listingSearchCriteria.transactionTypeIds = if (uniqueTransactionId.isEmpty()) null else uniqueTransactionId
            }
            TransactionKind.RENT -> {
                applyFurnishingSelection()
            }
        }
    }

    /**
     * Maps the checked furnishing items to one filter: none gives null, both give UNDEFINED, and
     * exactly one gives FURNISHED or UNFURNISHED from its mFurnished flag. Every call also forces
     * transactionTypeIds to the RENT ids, whatever was selected.
     */
    fun applyFurnishingSelection() {
        val furnishingCriteria = furnishingItems.filter { item -> item.checked }
        if (furnishingCriteria.isEmpty()) {
            listingSearchCriteria.furnishingState = null
        } else if (furnishingCriteria.size == 2) {
            listingSearchCriteria.setFurnishingState(FurnishingFilter.UNDEFINED)
        } else {
            val state = if (furnishingCriteria[0].mFurnished) FurnishingFilter.FURNISHED else FurnishingFilter.UNFURNISHED
            listingSearchCriteria.setFurnishingState(state)
        }
        listingSearchCriteria.transactionTypeIds = TransactionType.RENT.value
    }

    /**
     * Routes a text and caret pair to one of the four range properties by name; an unknown field
     * name changes nothing.
     */
    fun updateRangeField(cursorPos: Int, field: String, text: String) {
        when (field) {
            "areaMaxText" -> {
                areaMaxText = text
                areaMaxCursor = cursorPos
            }
            "areaMinText" -> {
                areaMinText = text
                areaMinCursor = cursorPos
            }
            "priceMaxText" -> {
                priceMaxText = text
                priceMaxCursor = cursorPos
            }
            "priceMinText" -> {
                priceMinText = text
                priceMinCursor = cursorPos
            }
        }
    }

    /**
     * Example: with cursorAtEnd true, "12500" parses to 12500 and is formatted as "12 500" with a
     * grouping space, giving a caret at 6. Empty text clears the field with caret 0. Text that
     * does not parse, including values beyond Int range, is caught and leaves the field unchanged.
     */
    fun formatAndSetRange(text: String, field: String) {
        if (text.isEmpty()) {
            updateRangeField(0, field, "")
        } else if (text.isNotEmpty()) {
            try {
                // Whitespace is removed before parsing because the French grouping separator is a
                // (narrow) no-break space, so an already formatted "12 500" parses back to 12500.
                val value: String = Pattern.compile("[\\s\\u00A0\\u202F]").matcher(text).replaceAll("")
                val intValue: Int = Integer.parseInt(value)
                val formatter: NumberFormat = NumberFormat.getNumberInstance(Locale.FRANCE)
                val formattedValue: String = formatter.format(intValue)
                val position = if (cursorAtEnd || cursor > formattedValue.length) formattedValue.length else cursor
                updateRangeField(position, field, formattedValue)
            } catch (e: Exception) {
                l2_2.q("Exception thrown when ... :" + e.message)
            }
        }
    }

    /**
     * Must run before formatAndSetRange, since it sets the cursor and cursorAtEnd fields that
     * formatAndSetRange reads. cursorAtEnd is true when the caret sits at or past text length
     * minus charOffSet.
     */
    fun updateCursorPosition(text: String, cursorPos: Int, oldCursor: Int, charOffSet: Int) {
        cursorAtEnd = text.length - charOffSet <= cursorPos
        // Shift the cursor around the thousands separator added by the formatting
        val offset = if ((text.length == 4 || text.length == 8) && cursorPos != 5 && cursorPos != 9) {
            if (oldCursor == 1) -1 else 1
        } else {
            0
        }
        cursor = cursorPos + charOffSet + offset
        // Negative results, for example from offset -1 with the caret at 0, are clamped to 0.
        if (cursor < 0) cursor = 0
    }

    /**
     * Each toggle handler uses the same order: flip the item, rebuild that part of the criteria,
     * then recount. Without the apply call, the recount would use stale criteria.
     */
    private fun onToggleRoomMessageReceived(message: ToggleRoomMessage) {
        val selectedItem = roomItems.items.firstOrNull { item -> item.roomTypeLabel == message.roomTypeLabel }
        toggleItemSelection(selectedItem, roomItems)
        applyRoomSelection()
        validateSearch()
    }

    private fun onToggleBedroomMessageReceived(message: ToggleBedroomMessage) {
        val selectedItem = bedroomItems.items.firstOrNull { item -> item.mRoomTypeCode == message.roomTypeCode }
        toggleItemSelection(selectedItem, bedroomItems)
        applyBedroomSelection()
        validateSearch()
    }

    /**
     * The same id array is looked up in both the main and the sub list, so a type present in both
     * lists is flipped in each.
     */
    private fun onTogglePropertyTypeMessageReceived(message: TogglePropertyTypeMessage) {
        val propertyTypesIds = message.propertyTypeIds
        val selectedItem = propertyTypeItems.items.firstOrNull { item -> item.propertyTypes.contentEquals(propertyTypesIds) }
        toggleItemSelection(selectedItem, propertyTypeItems)
        val selectedSubItem = propertyTypeSubItems.items.firstOrNull { item -> item.propertyTypes.contentEquals(propertyTypesIds) }
        toggleItemSelection(selectedSubItem, propertyTypeSubItems)
        applyPropertyTypeSelection()
        validateSearch()
    }

    /**
     * Rebuilds advancedCriteriaIds from all checked conveniences instead of adding or removing one
     * code, so it becomes an empty array, not null, when none is checked.
     */
    private fun onToggleConvenienceMessageReceived(message: ToggleConvenienceMessage) {
        val selectedItem = convenienceItems.items.firstOrNull { item -> item.mConvenience.code == message.code }
        toggleItemSelection(selectedItem, convenienceItems)
        val selectedItems = convenienceItems.items.filter { item -> item.checked }
        listingSearchCriteria.advancedCriteriaIds = selectedItems.map { it.mConvenience.code }.toIntArray()
        validateSearch()
    }

    /**
     * Both transaction and furnishing toggles go through applyRentalTypeSelection, which chooses
     * the SALE or RENT path from transactionType.
     */
    private fun onToggleTransactionTypeMessageReceived(message: ToggleTransactionTypeMessage) {
        val selectedItem = rentalTypeItems.items.firstOrNull { item -> item.transactionTypes.contentEquals(message.transactionTypeIds) }
        toggleItemSelection(selectedItem, rentalTypeItems)
        applyRentalTypeSelection()
        validateSearch()
    }

    private fun onToggleFurnishingTypeMessageReceived(message: ToggleFurnishingTypeMessage) {
        val selectedItem = furnishingItems.items.firstOrNull { item -> item.mFurnished == message.furnished }
        toggleItemSelection(selectedItem, furnishingItems)
        applyRentalTypeSelection()
        validateSearch()
    }

    /**
     * A location is added only when the criteria list exists and does not already contain it.
     * Nothing happens when locations is null or the list is at MAX_LOCATION_PLACE_ITEMS. Unlike
     * removal, no recount or state update follows here.
     */
    private fun onSelectRefineLocationMessageReceived(message: SelectRefineLocationMessage) {
        val locationPlace = message.locationPlace
        if (locationItems.items.size != MAX_LOCATION_PLACE_ITEMS) {
            if (listingSearchCriteria.locations?.contains(locationPlace) == false) {
                listingSearchCriteria.locations?.add(locationPlace)
                locationItems.add(LocationPlaceCriterion(locationPlace))
            }
        }
    }

    /**
     * Matches by placeId against the message's id. updateLocationState and validateSearch run even
     * when no item matched.
     */
    private fun onDeleteRefineLocationMessageReceived(message: DeleteRefineLocationMessage) {
        val locationPlace = message.locationPlace
        val selectedLocation = locationItems.items.find { item -> item.placeId == locationPlace.id }
        selectedLocation?.let {
            locationItems.removeElement(it)
            listingSearchCriteria.locations?.remove(locationPlace)
        }

        updateLocationState()
        validateSearch()
    }

    /**
     * Only RENT changes state; every other step type leaves furnishingEnabled as it is.
     */
    private fun onUpdateRefineStepMessageReceived(message: UpdateRefineStepMessage) {
        when (message.transactionType) {
            RefineStepType.RENT -> furnishingEnabled = false
            else -> {
            }
        }
    }

    /**
     * Example: area texts "500" and "100" are swapped so min shows "100" and max "500" before they
     * are parsed into areaMin and areaMax; prices get the same treatment. Unparseable or empty
     * texts become null in the criteria.
     */
    fun validateSearch() {
        val minAreaToCompare = parseIntOrMinusOne(areaMinText)
        val maxAreaToCompare = parseIntOrMinusOne(areaMaxText)
        if (minAreaToCompare != -1 && maxAreaToCompare != -1 && minAreaToCompare > maxAreaToCompare) {
            areaMinText = NumberFormat.getNumberInstance(Locale.FRANCE).format(maxAreaToCompare)
            areaMaxText = NumberFormat.getNumberInstance(Locale.FRANCE).format(minAreaToCompare)
        }
        listingSearchCriteria.areaMin = parseIntegerOrNull(areaMinText)
        listingSearchCriteria.areaMax = parseIntegerOrNull(areaMaxText)

        val minPriceToCompare = parseIntOrMinusOne(priceMinText)
        val maxPriceToCompare = parseIntOrMinusOne(priceMaxText)
        if (minPriceToCompare != -1 && maxPriceToCompare != -1 && minPriceToCompare > maxPriceToCompare) {
            priceMinText = NumberFormat.getNumberInstance(Locale.FRANCE).format(maxPriceToCompare)
            priceMaxText = NumberFormat.getNumberInstance(Locale.FRANCE).format(minPriceToCompare)
        }
        listingSearchCriteria.priceMin = parseIntegerOrNull(priceMinText)
        listingSearchCriteria.priceMax = parseIntegerOrNull(priceMaxText)

        if (!isLoading) {
            // A count is requested only when at least one location is chosen. Without one, or
            // while isLoading is true, the screen is put in a non-valid state without any request.
            if (locationItems.items.isNotEmpty()) {
                // disposeTokens runs before each new request, and the new request's token is
                // handed to addToken after the call.
                disposeTokens()
                val searchState = SearchState()
                // Offset and limit 0 are sent because only the total count is used, not any
                // listings.
                searchState.searchParameters.setOffset(0)
                searchState.searchParameters.setLimit(0)
                searchState.listingSearchCriterias = listingSearchCriteria
                // The button text and validity are set to loading and false before the call, so
                // validation stays off until a count answer arrives.
                locationState = LocationState.STATE_LOADING
                notifyPropertyChanged("validateButtonTextState")
                isValid = false
                notifyPropertyChanged("isValid")
                val token = IoC.resolve<ListingApi>().countListings(searchState) { result ->
                    // A failed count enables the button again; a successful answer without a body
                    // changes nothing.
                    if (!result.isSuccessful()) {
                        isValid = true
                        notifyPropertyChanged("isValid")
                    } else {
                        result.body?.let { count ->
                            // -1 means no count has arrived yet, so the criteria are saved on the
                            // first count only.
                            val shouldInitialize = searchCategory == -1
                            searchCategory = count.totalResults
                            // A count of 0 shows the no-results state and keeps isValid false; any
                            // positive count enables validation.
                            locationState = if (searchCategory == 0) LocationState.STATE_NO_RESULTS else LocationState.STATE_COUNT
                            notifyPropertyChanged("validateButtonTextState")
                            isValid = searchCategory > 0
                            notifyPropertyChanged("isValid")
                            if (shouldInitialize) {
                                saveSearchCriteria()
                            }
                        }
                    }
                }
                addToken(token)
            } else {
                locationState = LocationState.STATE_NO_LOCATION
                notifyPropertyChanged("validateButtonTextState")
                isValid = false
                notifyPropertyChanged("isValid")
            }
        } else {
            locationState = LocationState.STATE_LOADING
            notifyPropertyChanged("validateButtonTextState")
            isValid = false
            notifyPropertyChanged("isValid")
        }
    }

    // Subscribed when the screen starts (ViewModelFragment.onStart calls initialize), as the other models are.
    override fun onInitialize() {
        // Nine message types are subscribed here and the same nine are unsubscribed in onCleared,
        // so any handler added later needs both lines.
        messenger().subscribe(SelectRefineLocationMessage::class, this, ::onSelectRefineLocationMessageReceived)
        messenger().subscribe(DeleteRefineLocationMessage::class, this, ::onDeleteRefineLocationMessageReceived)
        messenger().subscribe(ToggleConvenienceMessage::class, this, ::onToggleConvenienceMessageReceived)
        messenger().subscribe(TogglePropertyTypeMessage::class, this, ::onTogglePropertyTypeMessageReceived)
        messenger().subscribe(ToggleRoomMessage::class, this, ::onToggleRoomMessageReceived)
        messenger().subscribe(ToggleBedroomMessage::class, this, ::onToggleBedroomMessageReceived)
        messenger().subscribe(ToggleTransactionTypeMessage::class, this, ::onToggleTransactionTypeMessageReceived)
        messenger().subscribe(ToggleFurnishingTypeMessage::class, this, ::onToggleFurnishingTypeMessageReceived)
        messenger().subscribe(UpdateRefineStepMessage::class, this, ::onUpdateRefineStepMessageReceived)

        // These appends run on every onInitialize call, so a second call would duplicate the
        // rental and furnishing items; resetConvenienceItems clears its list first.
        rentalTypeItems.add(TransactionTypeRefineCriteria(TransactionType.OLD))
        rentalTypeItems.add(TransactionTypeRefineCriteria(TransactionType.PROGRAM))
        rentalTypeItems.add(TransactionTypeRefineCriteria(TransactionType.LIFETIME))

        furnishingItems.add(FurnishingCriterion(FurnishingFilter.FURNISHED))
        furnishingItems.add(FurnishingCriterion(FurnishingFilter.UNFURNISHED))

        resetConvenienceItems()
    }

    override fun onCleared() {
        // Disposables are released and subscriptions removed before super.onCleared, so no handler
        // runs on a cleared model.
        disposables.dispose()
        messenger().unsubscribe(SelectRefineLocationMessage::class, this)
        messenger().unsubscribe(DeleteRefineLocationMessage::class, this)
        messenger().unsubscribe(ToggleConvenienceMessage::class, this)
        messenger().unsubscribe(TogglePropertyTypeMessage::class, this)
        messenger().unsubscribe(ToggleRoomMessage::class, this)
        messenger().unsubscribe(ToggleBedroomMessage::class, this)
        messenger().unsubscribe(ToggleTransactionTypeMessage::class, this)
        messenger().unsubscribe(ToggleFurnishingTypeMessage::class, this)
        messenger().unsubscribe(UpdateRefineStepMessage::class, this)
        super.onCleared()
    }

    /**
     * Rebuilds the two furnishing checkboxes from the criteria and then reapplies them, which also
     * sets transactionTypeIds to the RENT ids. When the criteria hold no state, the list is
     * rebuilt from a snapshot of its own items with their checks unchanged.
     */
    fun populateFurnishingItems() {
            if (listingSearchCriteria.furnishingState != null) {
                // If search criteria furnishing state is not null, we need to pre-select corresponding checkboxes
                val backendFurnishingIndex = listingSearchCriteria.furnishingState

                furnishingItems.clear()
                val furnishedItem = FurnishingCriterion(FurnishingFilter.FURNISHED)
                val unFurnishedItem = FurnishingCriterion(FurnishingFilter.UNFURNISHED)
                // The criteria hold the filter's API value: UNFURNISHED checks unfurnished, FURNISHED
                // furnished and UNDEFINED both; any other value leaves both unchecked.
                if (backendFurnishingIndex == FurnishingFilter.UNFURNISHED.value) {
                    unFurnishedItem.checked = true
                } else if (backendFurnishingIndex == FurnishingFilter.FURNISHED.value) {
                    furnishedItem.checked = true
                } else if (backendFurnishingIndex == FurnishingFilter.UNDEFINED.value) {
                    furnishedItem.checked = true
                    unFurnishedItem.checked = true
                }
                furnishingItems.add(furnishedItem)
                furnishingItems.add(unFurnishedItem)
                applyFurnishingSelection()
            } else {
                // else we keep the current items
                val initialItems = furnishingItems.toList()
                furnishingItems.clear()
                furnishingItems.appendAll(initialItems)
            }
    }

    /**
     * Rebuilds the sale-type checkboxes from transactionTypesIds unless they are null or exactly
     * the RENT ids. An item is checked when all of its ids appear in the criteria; for example,
     * criteria holding the OLD and PROGRAM ids check those two. The RENT item is left out of the
     * list.
     */
    fun populateRentalTypeItems() {
        val criteriaRentalTypeIds = listingSearchCriteria.transactionTypesIds
        if (criteriaRentalTypeIds != null && !criteriaRentalTypeIds.contentEquals(TransactionType.RENT.value)) {
            rentalTypeItems.clear()
            TransactionType.values().forEach { transactionType ->
                val item = TransactionTypeRefineCriteria(transactionType)
                val transactionTypeIds = item.transactionTypes
                item.checked = criteriaRentalTypeIds.toList().containsAll(transactionTypeIds.toList())

                if (!transactionTypeIds.contentEquals(TransactionType.RENT.value)) {
                    rentalTypeItems.add(item)
                }
            }
            applyRentalTypeSelection()
        } else {
            // Here the list keeps its current items and checks, and the selection is still
            // reapplied to the criteria.
            val initialItems = rentalTypeItems.toList()
            rentalTypeItems.clear()
            rentalTypeItems.appendAll(initialItems)
            applyRentalTypeSelection()
        }
    }

    /**
     * Called from the count callback only while searchCategory was still -1. It sends one
     * analytics event with the category, the fixed "av_category" value and the distribution,
     * estate, zip code, city and province parameters taken from the criteria.
     */
    fun saveSearchCriteria() {
        val searchCriteria = listingSearchCriteria
        val bundle = Bundle()
        bundle.putSearchCriteria(searchCategory, searchCriteria = searchCriteria)
        bundle.putString("av_category", "classified")
        bundle.putSearchDistributionTypes(searchCriteria)
        bundle.putSearchEstateTypes(searchCriteria)
        bundle.putSearchZipCodes(searchCriteria)
        bundle.putSearchCities(searchCriteria)
        bundle.putSearchProvinces(searchCriteria)
        tracker.trackEvent(eventName = "classified_search_criterias", params = bundle)
    }

    /**
     * Clears the list first, so a call leaves exactly one unchecked item per ConvenienceType.
     */
    fun resetConvenienceItems() {
        convenienceItems.clear()
        val items = ConvenienceType.values().map { item ->
            ConvenienceCriterion(item)
        }
        convenienceItems.appendAll(items)
    }

    companion object {

        /**
         * Returns -1 for an empty string or one that does not parse after whitespace (grouping spaces too) is removed.
         */
        fun parseIntOrMinusOne(maxValue: String) =
                if (maxValue.isNotEmpty()) {
                    try {
                        val value: String =
                                Pattern.compile("[\\s\\u00A0\\u202F]").matcher(maxValue).replaceAll("")
                        Integer.parseInt(value)
                    } catch (e: NumberFormatException) {
                        l2_2.q("Exception thrown when ... :" + e.message)
                        -1
                    }
                } else {
                    -1
                }

        /**
         * Same parsing as parseIntOrMinusOne, but empty or unparseable text gives null, which
         * validateSearch stores as a missing range bound.
         */
        fun parseIntegerOrNull(s: String): Int? {
            if (s.isEmpty()) {
                return null
            }
            return try {
                val value: String = Pattern.compile("[\\s\\u00A0\\u202F]").matcher(s).replaceAll("")
                Integer.parseInt(value)
            } catch (e: NumberFormatException) {
                l2_2.q("Exception thrown when ... :" + e.message)
                null
            }
        }

        /**
         * The item must already be in items: indexOf would return -1 otherwise and set would
         * throw. The item is set back into its own slot and the listener gets a REPLACE change at
         * that index, so bound views can redraw the flipped checkbox. A null item does nothing.
         */
        fun<T : CheckableItem> toggleItemSelection(selectedItem: T?, items: ObservableList<T>) {
            if (selectedItem != null) {
                selectedItem.checked = !selectedItem.checked
                val index = items.items.indexOf(selectedItem)
                val previous = items.items.set(index, selectedItem)
                items.listener?.invoke(ListChange(
                        type = ListChangeType.REPLACE, index = index, newItems = emptyList<T>() + selectedItem,
                        oldIndex = index, oldItems = emptyList<T>() + previous))
            }
        }
    }
}

/*
 * Shows and edits the full set of refine-search criteria, bound to a RefineSearchViewModel whose
 * listingSearchCriteria onCreate loads from the fragment arguments or from the last saved search.
 * onResume first attaches listeners to the view model's observable item lists, then rebuilds those
 * lists from the criteria, so add and clear events turn into chips added to or removed from the
 * matching ChipGroup. onPause detaches most of these listeners again. View-model notifications
 * arrive by name in onPropertyChanged, which pushes text, cursor, switch, button and
 * transaction-type state back into the views. The search button either retries validation or saves
 * the criteria, stores or searches them in the background and signals the activity-scoped
 * RefineStepViewModel to present the search.
 */
package app.refine

import com.valrolio.android.R
import com.valrolio.android.common.UpdateRefineStepMessage
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import app.api.model.GetLocationRequest
import app.api.model.GetLocationsRequest
import app.base.ViewModelFragment
import ui.binding.SearchFilterBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import com.google.android.material.switchmaterial.SwitchMaterial
import com.valrolio.android.views.miscellaneous.CustomTextInputEditText
import search.criteria.SearchCriteria
import callbacks.TextChangeCallback
import app.ioc.ServiceResolver
import app.remote.api.LocationApi
import com.jallalor.core.ioc.IoC
import app.listing.store.SearchEntity
import com.valrolio.android.database.ApplicationDatabase
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.listing.ui.RefineStepViewModel
import app.actions.OpenRefineLocationsMessage
import app.listing.model.ConvenienceType
import app.listing.model.RefineStepType
import app.listing.model.DistanceOption
import criteria.PropertyType
import criteria.RoomType
import app.listing.model.LocationState
import app.listing.model.TransactionKind
import app.state.ListChange
import app.scope.BindingAdapters
import app.service.ServiceLocator
import spacing.ViewMargins
import app.ui.hideKeyboard
import app.listing.ui.CheckableItem
import app.listing.ui.ConvenienceCriterion
import app.listing.ui.FurnishingCriterion
import app.listing.ui.LocationPlaceCriterion
import app.listing.ui.PropertyTypeCriterion
import app.listing.ui.RefineSearchViewModel
import app.listing.ui.ResponseHandler
import app.listing.ui.RoomTypeCriterion
import app.listing.ui.RoomTypeRefineCriteria
import app.listing.ui.TransactionTypeRefineCriteria
import java.text.NumberFormat
import java.util.Locale
import java.util.UUID
import kotlin.reflect.KClass

class RefineCriteriaFragment : ViewModelFragment<RefineSearchViewModel>() {
    lateinit var binding: SearchFilterBinding
    /**
     * Names the view model type for ViewModelFragment; every viewModel access in this class reads
     * an instance of it.
     */
    override val viewModelClass: KClass<RefineSearchViewModel>
        get() = RefineSearchViewModel::class
    /**
     * Set true once the posted first-layout runnable in onViewCreated has run, and false again in
     * onDestroyView.
     */
    var viewAttached: Boolean = false
    /**
     * Holds the root view's height as measured in the first posted runnable; refreshTask compares
     * each later height against this baseline.
     */
    var selectedIndex: Int = 0
    /**
     * Root view captured after the first layout; it is set to null in onDestroyView, so
     * refreshTask does nothing once the view is gone.
     */
    var containerView: ViewGroup? = null
    // LayoutListener kind 1 (merged class): the search button hides while the container is shorter than at first layout (keyboard up)
    val refreshTask = ViewTreeObserver.OnGlobalLayoutListener {
        val container = containerView
        if (container != null && context != null) {
            // Example: with a baseline of 1800 px and top 0, a height of 1800 gives 0 <= 0 and the
            // button shows. With the keyboard up at 1000, it gives 800 <= 0 and the button is
            // gone. Showing is posted to the button's queue, while hiding happens at once. The
            // context check skips layouts after the fragment is detached.
            if (selectedIndex - container.height <= container.top) {
                searchButton.post { searchButton.visibility = View.VISIBLE }
            } else {
                searchButton.visibility = View.GONE
            }
        }
    }

    /**
     * The full-text banner shows only when the criteria carry a non-empty fullText and it has not
     * been closed in the listing status store; a null fullText counts as empty.
     */
    fun updateBanner() {
        BindingAdapters.setVisible(
            binding.bannerBinding.overlayLayout,
            !viewModel.listingSearchCriteria.fullText.isNullOrEmpty() && !ServiceLocator.resolveListingStatusStore().isBannerFullTextClosed
        )
    }

    /**
     * Hides the locations group when it has no chips, then re-syncs the transaction-type controls.
     * The location listener calls this after each add or remove.
     */
    fun updateLocationsTagsVisibility() {
        locationsTagsGroup.visibility = if (locationsTagsGroup.childCount == 0) View.GONE else View.VISIBLE
        updateTransactionTypeUi()
    }

    /**
     * Switches between the sortLabel link and the extra property-type chips, so exactly one of the
     * two is visible. ViewMargins.update is applied to resultsText and pictureSwitch only when the
     * extra chips are shown; this method never reverts it.
     */
    fun updateMorePropertyTypesVisibility() {
        binding.sortLabel.visibility =
            if (viewModel.morePropertyTypesTagsVisible) View.GONE else View.VISIBLE
        propertyTypeMoreTags.visibility =
            if (!viewModel.morePropertyTypesTagsVisible) View.GONE else View.VISIBLE
        if (viewModel.morePropertyTypesTagsVisible) {
            ViewMargins.update(
                binding.resultsText,
                0.0f,
                16.0f,
                0.0f
            )
            ViewMargins.update(pictureSwitch, 0.0f, 16.0f, 0.0f)
        }
    }

    /**
     * Reacts to a change of the transaction radio group. Any checked id other than the sale button
     * counts as rent. Both branches store the kind, fire selectedOperationTypes (handled in
     * onPropertyChanged by updateTransactionTypeUi), rebuild the rental type items and revalidate.
     * Only the rent branch also rebuilds the furnishing items.
     */
    fun onTransactionTypeChecked() {
        if (transactionTypeSelector.checkedRadioButtonId == R.id.fragment_refine_all_criteria_sale) {
            viewModel.transactionType = TransactionKind.SALE
            viewModel.notifyPropertyChanged("selectedOperationTypes")
            viewModel.populateRentalTypeItems()
            viewModel.validateSearch()
        } else {
            viewModel.transactionType = TransactionKind.RENT
            viewModel.notifyPropertyChanged("selectedOperationTypes")
            viewModel.populateRentalTypeItems()
            viewModel.populateFurnishingItems()
            viewModel.validateSearch()
        }
    }

    fun updateTransactionTypeUi() {
        // The listener is removed before check() and restored at the end, so selecting a button
        // from code does not reach TransactionTypeCheckedListener as if it were a user choice.
        transactionTypeSelector.setOnCheckedChangeListener(null)
        when (viewModel.transactionType) {
            // Sale shows salesTags, which holds the rental type chips, and hides rentalsTags,
            // which holds the furnishing chips; rent does the opposite. Each branch also sets its
            // own footer label.
            TransactionKind.SALE -> {
                binding.footerText.text = getString(R.string.refine_transaction_type_sale_label)
                salesTags.visibility = View.VISIBLE
                rentalsTags.visibility = View.GONE
                transactionTypeSelector.check(R.id.fragment_refine_all_criteria_sale)
            }

            TransactionKind.RENT -> {
                binding.footerText.text = getString(R.string.refine_transaction_type_rent_label)
                salesTags.visibility = View.GONE
                rentalsTags.visibility = View.VISIBLE
                transactionTypeSelector.check(R.id.fragment_refine_all_criteria_rental)
            }
        }
        transactionTypeSelector.setOnCheckedChangeListener(TransactionTypeCheckedListener(this))
    }

    fun updateSearchButtonText() {
        // The branches follow the declaration order of the LocationState entries. Reordering that
        // enum changes which text is shown. Ordinal 2 uses a plural string whose quantity is
        // searchCategory.
        when (viewModel.locationState.ordinal) {
            0 -> {
                searchButton.text = getString(R.string.refine_search_button_idle)
            }

            1 -> {
                searchButton.text = getString(R.string.refine_search_button_loading)
            }

            2 -> {
                // Example: with searchCategory 1, the singular form of the plural is picked and 1
                // is formatted into it; with 25, the other form receives 25.
                searchButton.setText(
                    resources.getQuantityString(
                        R.plurals.refine_search_button_results,
                        viewModel.searchCategory,
                        viewModel.searchCategory
                    )
                )
            }

            3 -> {
                searchButton.text = getString(R.string.refine_search_button_no_result)
            }

            4 -> {
                searchButton.text = getString(R.string.refine_search_button_error)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Used at the end of onResume: it drops focus and the keyboard from the four inputs, then asks
     * the view model to revalidate.
     */
    fun clearFocusAndApply() {
        clearEditTextFocus()
        viewModel.validateSearch()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A null bundle means a fresh creation. The criteria then come from the
        // LISTINGS_SEARCH_CRITERIA argument when it is present, otherwise from the last search
        // kept in the listing status store.
        if (bundle == null) {
            val arguments = getArguments()
            val searchCriteria = if (arguments != null) arguments.getParcelable<SearchCriteria>("LISTINGS_SEARCH_CRITERIA") else null
            if (searchCriteria != null) {
                viewModel.listingSearchCriteria = searchCriteria
            } else {
                viewModel.listingSearchCriteria = ServiceLocator.resolveListingStatusStore().lastSearch
            }
        } else {
            // On re-creation, the four text fields held by the view model are written back into
            // the criteria. An empty field becomes null, meaning no bound, and any other text goes
            // through RefineSearchViewModel.parseIntOrMinusOne. Example: a priceMinText of ""
            // gives a priceMin of null.
            val viewModel2: RefineSearchViewModel = viewModel
            viewModel2.listingSearchCriteria.priceMin = if (viewModel2.priceMinText.isEmpty()) null else RefineSearchViewModel.parseIntOrMinusOne(viewModel2.priceMinText)
            val viewModel3: RefineSearchViewModel = viewModel
            viewModel3.listingSearchCriteria.priceMax = if (viewModel3.priceMaxText.isEmpty()) null else RefineSearchViewModel.parseIntOrMinusOne(viewModel3.priceMaxText)
            val viewModel4: RefineSearchViewModel = viewModel
            viewModel4.listingSearchCriteria.areaMin = if (viewModel4.areaMinText.isEmpty()) null else RefineSearchViewModel.parseIntOrMinusOne(viewModel4.areaMinText)
            val viewModel5: RefineSearchViewModel = viewModel
            viewModel5.listingSearchCriteria.areaMax = if (viewModel5.areaMaxText.isEmpty()) null else RefineSearchViewModel.parseIntOrMinusOne(
                viewModel5.areaMaxText
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_refine_all_criteria,
            viewGroup,
            false,
            null
        )
        // The lifecycle owner lets LiveData-backed binding expressions update, and binding the
        // view model gives the layout's expressions access to it.
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing containerView makes refreshTask skip its work after the view is torn down.
        containerView = null
        viewAttached = false
    }

    override fun onPause() {
        super.onPause()
        // Detaching the list listeners while paused keeps list events from reaching chip groups of
        // a view that is not in front. onResume attaches fresh ones before it rebuilds the lists.
        viewModel.locationItems.listener = null
        viewModel.propertyTypeItems.listener = null
        viewModel.propertyTypeSubItems.listener = null
        viewModel.convenienceItems.listener = null
        viewModel.rentalTypeItems.listener = null
        viewModel.furnishingItems.listener = null
        viewModel.roomItems.listener = null
        transactionTypeSelector.setOnCheckedChangeListener(null)
    }

    override fun onResume() {
        super.onResume()
        // Listeners go in first, so any events raised by the clear, add and appendAll calls
        // further down in this method reach the chip groups.
        transactionTypeSelector.setOnCheckedChangeListener(TransactionTypeCheckedListener(this))
        // Convenience chips go into roomsChipGroup. Ordinal 0 adds one chip per new item, ordinal
        // 4 empties the group, and other event kinds are ignored. The other list listeners follow
        // the same pattern.
        viewModel.convenienceItems.listener = { event: ListChange<*> ->
            clearEditTextFocus()
            when (event.type.ordinal) {
                0 -> {
                    event.newItems.forEach { item ->
                        val convenienceCriterion = item as ConvenienceCriterion
                        addCriteriaChip(convenienceCriterion, binding.roomsChipGroup)
                    }
                }

                4 -> {
                    binding.roomsChipGroup.removeAllViews()
                }
            }
        }

        // Bedroom items use the same add and clear handling and fill typesChipGroup.
        viewModel.bedroomItems.listener = { event: ListChange<*> ->
            clearEditTextFocus()
            when (event.type.ordinal) {
                0 -> {
                    event.newItems.forEach { item ->
                        val roomTypeCriterion = item as RoomTypeCriterion
                        addCriteriaChip(roomTypeCriterion, binding.typesChipGroup)
                    }
                }

                4 -> {
                    binding.typesChipGroup.removeAllViews()
                }
            }
        }

        viewModel.locationItems.listener = { event: ListChange<*> ->
            clearEditTextFocus()
            // 0: item added, 3: item removed, 4: collection cleared
            when (event.type.ordinal) {
                0 -> {
                    // The bounds check skips an add whose index already lies past the list. The
                    // chip is appended at the end of the group, not inserted at event.index.
                    if (viewModel.locationItems.items.size > event.index) {
                        val locationPlaceCriterion =
                            viewModel.locationItems.items.get(event.index) as LocationPlaceCriterion
                        val locationChip = LocationChip(context)
                        locationChip.viewModel = locationPlaceCriterion
                        locationsTagsGroup.addView(locationChip)
                    }
                    updateLocationsTagsVisibility()
                }

                3 -> {
                    // getChildAt returns null for an out-of-range oldIndex, so a removal with no
                    // matching chip only refreshes visibility.
                    val childAt: View? = locationsTagsGroup.getChildAt(event.oldIndex)
                    if (childAt != null) {
                        locationsTagsGroup.removeView(childAt)
                    }
                    updateLocationsTagsVisibility()
                }

                4 -> {
                    // A clear empties the group without calling updateLocationsTagsVisibility, so
                    // the group's visibility stays as it was until the next add or remove.
                    locationsTagsGroup.removeAllViews()
                }
            }
        }

        viewModel.propertyTypeItems.listener = { event: ListChange<*> ->
            clearEditTextFocus()
            when (event.type.ordinal) {
                0 -> {
                    event.newItems.forEach { item ->
                        val propertyTypeCriterion = item as PropertyTypeCriterion
                        context?.let {
                            val propertyTypeChip = PropertyTypeChip(it)
                            propertyTypeChip.viewModel = propertyTypeCriterion
                            // The chip whose types equal those of PropertyType.APARTMENT gets
                            // margins of 12, 0 and 12 as passed to ViewMargins.update. Chips are
                            // built only while a context exists.
                            if (propertyTypeChip.viewModel.propertyTypes.contentEquals(PropertyType.APARTMENT.types)) {
                                ViewMargins.update(
                                    propertyTypeChip,
                                    12.0f,
                                    0.0f,
                                    12.0f
                                )
                            }
                            binding.advancedLayout.addView(propertyTypeChip)
                        }
                    }
                }

                4 -> {
                    binding.advancedLayout.removeAllViews()
                }
            }
        }

        viewModel.propertyTypeSubItems.listener = { event: ListChange<*> ->
            clearEditTextFocus()
            when (event.type.ordinal) {
                // Property types with rangeStart -1 land in this list and show in
                // propertyTypeMoreTags, the group revealed by the sortLabel click.
                0 -> {
                    event.newItems.forEach { item ->
                        addCriteriaChip(
                            item as PropertyTypeCriterion,
                            this.propertyTypeMoreTags
                        )
                    }
                }

                4 -> {
                    propertyTypeMoreTags.removeAllViews()
                }
            }
        }

        viewModel.rentalTypeItems.listener = { event: ListChange<*> ->
            clearEditTextFocus()
            when (event.type.ordinal) {
                // Rental type items are shown in salesTags, the group that updateTransactionTypeUi
                // makes visible for sales.
                0 -> {
                    event.newItems.forEach { item ->
                        val transactionTypeRefineCriteria =
                            item as TransactionTypeRefineCriteria
                        addCriteriaChip(transactionTypeRefineCriteria, salesTags)
                    }
                }

                4 -> {
                    salesTags.removeAllViews()
                }
            }
        }

        viewModel.furnishingItems.listener = { event: ListChange<*> ->
            clearEditTextFocus()
            when (event.type.ordinal) {
                // Furnishing items are shown in rentalsTags, the group that is visible for
                // rentals.
                0 -> {
                    event.newItems.forEach { item ->
                        val furnishingCriterion = item as FurnishingCriterion
                        addCriteriaChip(furnishingCriterion, rentalsTags)
                    }
                }

                4 -> {
                    rentalsTags.removeAllViews()
                }
            }
        }

        viewModel.roomItems.listener = { event: ListChange<*> ->
            clearEditTextFocus()
            when (event.type.ordinal) {
                // Room items fill floorChipGroup.
                0 -> {
                    event.newItems.forEach { item ->
                        val roomTypeRefineCriteria = item as RoomTypeRefineCriteria
                        addCriteriaChip(roomTypeRefineCriteria, binding.floorChipGroup)
                    }
                }

                4 -> {
                    binding.floorChipGroup.removeAllViews()
                }
            }
        }

        // Only criteria whose transactionTypesIds equal exactly [2] open in rent mode, and any
        // other array falls to sale. Example: [2] gives RENT, while [1, 2] gives SALE.
        if (viewModel.listingSearchCriteria
                .transactionTypesIds.contentEquals(intArrayOf(2))
        ) {
            viewModel.transactionType = TransactionKind.RENT
            viewModel.notifyPropertyChanged("selectedOperationTypes")
        } else {
            viewModel.transactionType = TransactionKind.SALE
            viewModel.notifyPropertyChanged("selectedOperationTypes")
        }
        // The first clear empties the location chips even when the criteria have no locations. The
        // list is then refilled with one LocationPlaceCriterion per location, in order.
        viewModel.locationItems.clear()
        val locations = viewModel.listingSearchCriteria.locations
        if (locations != null) {
            viewModel.locationItems.clear()
            locations.forEach { location ->
                viewModel.locationItems.add(LocationPlaceCriterion(location))
            }
        }
        val locations2 = viewModel.listingSearchCriteria.locations
        if (locations2 != null) {
            // A request starts only if some location lacks a coordinate and no load is already
            // running, so repeated resumes do not stack requests. Example: location A with
            // coordinates and location B missing one send a single request listing both A and B by
            // id and type.
            val isNull = locations2.firstOrNull { location -> location.isMissingCoordinate() }?.let {
                return@let !viewModel.isLoading && locations2.isEmpty().not()
            } ?: false
            if (isNull) {
                // Loading state and the button-text notification are set before the call, so the
                // search button text is refreshed for the loading state while the request runs.
                viewModel.isLoading = true
                viewModel.locationState = LocationState.STATE_LOADING
                viewModel.notifyPropertyChanged("validateButtonTextState")
                val list = locations2.mapTo(ArrayList(10)) { location ->
                    GetLocationRequest(
                        location.id,
                        location.type
                    )
                }
                val getLocationsRequest = GetLocationsRequest(list)
                // The token returned by getLocations is handed to the view model through addToken.
                // ResponseHandler receives the view model and the original location list for the
                // response.
                viewModel.addToken(
                    IoC.resolve<LocationApi>()
                        .getLocations(getLocationsRequest, ResponseHandler(0, viewModel, locations2))
                )
            }
        }
        viewModel.updateLocationState()
        // An enlargement distance that matches no DistanceOption entry, or a null one, falls back
        // to DistanceOption.ZERO, so the selector always has a valid position.
        val distance = viewModel.listingSearchCriteria.enlargementDistance?.let { enlargementDistance ->
            DistanceOption.entries.find { it.value == enlargementDistance }
        } ?: DistanceOption.ZERO
        viewModel.setDistanceSelection(distance)
        // The slider value is the option's position as a float; for example, position 2 gives
        // 2.0f.
        viewModel.distanceValue.set(distance.position.toFloat())
        // Each of the four bounds below fills its text field only when that field is empty, so
        // text typed before a pause survives a resume. Numbers use French grouping; for example,
        // 250000 shows as 250 000 with a space-like separator.
        val distance2 = viewModel.listingSearchCriteria.priceMax
        if (distance2 != null) {
            val priceMaxText2 = viewModel.priceMaxText
            viewModel.priceMaxText =
                if (priceMaxText2.isEmpty()) {
                    NumberFormat.getNumberInstance(Locale.FRANCE).format(distance2)
                } else {
                    priceMaxText2
                }
        }
        val distance3 = viewModel.listingSearchCriteria.priceMin
        if (distance3 != null) {
            val priceMinText2 = viewModel.priceMinText
            viewModel.priceMinText =
                if (priceMinText2.isEmpty()) {
                    NumberFormat.getNumberInstance(Locale.FRANCE).format(distance3)
                } else {
                    priceMinText2
                }
        }
        val distance4 = viewModel.listingSearchCriteria.areaMax
        if (distance4 != null) {
            val areaMaxText2 = viewModel.areaMaxText
            viewModel.areaMaxText =
                if (areaMaxText2.isEmpty()) {
                    NumberFormat.getNumberInstance(Locale.FRANCE).format(distance4)
                } else {
                    areaMaxText2
                }
        }
        val distance5 = viewModel.listingSearchCriteria.areaMin
        if (distance5 != null) {
            val areaMinText2 = viewModel.areaMinText
            viewModel.areaMinText =
                if (areaMinText2.isEmpty()) {
                    NumberFormat.getNumberInstance(Locale.FRANCE).format(distance5)
                } else {
                    areaMinText2
                }
        }
        // When the criteria list rooms, every RoomType entry is rebuilt and those whose code is
        // listed are checked; for example, rooms [1, 3] checks the entries with codes 1 and 3.
        // Without rooms, the current items are re-added after the clear with their checked state,
        // or a default set is built if the list was empty.
        val rooms: IntArray? = viewModel.listingSearchCriteria.rooms
        val roomItems = viewModel.roomItems
        if (rooms != null) {
            roomItems.clear()
            for (roomType in RoomType.entries) {
                val roomTypeRefineCriteria = RoomTypeRefineCriteria(roomType)
                if (rooms.contains(roomType.code)) {
                    roomTypeRefineCriteria.setChecked(true)
                }
                roomItems.add(roomTypeRefineCriteria)
            }
            viewModel.applyRoomSelection()
        } else {
            // toList copies the items before clear, so they are still available to re-add.
            val items = roomItems.toList()
            roomItems.clear()
            val items2 = if (items.isEmpty()) RoomType.entries.map { roomType -> RoomTypeRefineCriteria(roomType) } else items
            roomItems.appendAll(items2)
            viewModel.applyRoomSelection()
        }
        // Bedrooms follow the same rules as rooms, using RoomTypeCriterion items.
        val bedrooms: IntArray? = viewModel.listingSearchCriteria.bedrooms
        val bedroomItems = viewModel.bedroomItems
        if (bedrooms != null) {
            bedroomItems.clear()
            for (roomType2 in RoomType.entries) {
                val roomTypeCriterion = RoomTypeCriterion(roomType2)
                if (bedrooms.contains(roomType2.code)) {
                    roomTypeCriterion.setChecked(true)
                }
                bedroomItems.add(roomTypeCriterion)
            }
            viewModel.applyBedroomSelection()
        } else {
            val items3 = bedroomItems.toList()
            bedroomItems.clear()
            val items4 = if (items3.isEmpty()) RoomType.entries.map { roomType -> RoomTypeCriterion(roomType) } else items3
            bedroomItems.appendAll(items4)
            viewModel.applyBedroomSelection()
        }
        // A property type is checked only when every one of its type ids is in the criteria; for
        // example, a type covering [1, 2] is checked for ids [1, 2, 5] but not for [1]. Types with
        // rangeStart -1 go to the sub list, the rest to the main list. Without ids, both lists are
        // rebuilt from fresh criteria using the same split.
        val propertyTypesIds: IntArray? = viewModel.listingSearchCriteria.propertyTypesIds
        val propertyTypeSubItems = viewModel.propertyTypeSubItems
        val propertyTypeItems = viewModel.propertyTypeItems
        if (propertyTypesIds != null) {
            propertyTypeItems.clear()
            propertyTypeSubItems.clear()
            val list2 = propertyTypesIds.toList()
            for (propertyType in PropertyType.entries) {
                val propertyTypeCriterion = PropertyTypeCriterion(propertyType)
                propertyTypeCriterion
                    .setChecked(list2.containsAll(propertyTypeCriterion.propertyTypes.toList()))
                if (propertyTypeCriterion.rangeStart != -1) {
                    propertyTypeItems.add(propertyTypeCriterion)
                } else {
                    propertyTypeSubItems.add(propertyTypeCriterion)
                }
            }
            viewModel.applyPropertyTypeSelection()
        } else {
            propertyTypeItems.clear()
            propertyTypeSubItems.clear()
            val list3 = PropertyType.entries.filter { propertyType -> propertyType.rangeStart != -1 }
                .map { propertyType -> PropertyTypeCriterion(propertyType) }
            val list4 = PropertyType.entries.filter { propertyType -> propertyType.rangeStart == -1 }
                .map { propertyType -> PropertyTypeCriterion(propertyType) }
            propertyTypeItems.appendAll(list3)
            propertyTypeSubItems.appendAll(list4)
            viewModel.applyPropertyTypeSelection()
        }
        // Each convenience is checked when its code appears in advancedCriteriaIds. Without ids,
        // resetConvenienceItems rebuilds the list.
        val advancedCriteriaIds: IntArray? = viewModel.listingSearchCriteria.advancedCriteriaIds
        if (advancedCriteriaIds != null) {
            val amenitiesItems = viewModel.convenienceItems
            amenitiesItems.clear()
            for (convenience in ConvenienceType.entries) {
                val convenienceCriterion = ConvenienceCriterion(convenience)
                convenienceCriterion.setChecked(advancedCriteriaIds.contains(convenience.code))
                amenitiesItems.add(convenienceCriterion)
            }
        } else {
            viewModel.resetConvenienceItems()
        }
        // Both lists are rebuilt on every resume regardless of the transaction kind;
        // updateTransactionTypeUi decides which of their groups is visible.
        viewModel.populateFurnishingItems()
        viewModel.populateRentalTypeItems()
        // The switch state comes from the criteria. The notification lets onPropertyChanged set
        // pictureSwitch, and the value is then written back to the criteria.
        viewModel.isPictureOnlyActivated = viewModel.listingSearchCriteria.isPictureOnly
        viewModel.notifyPropertyChanged("isPictureOnlyActivated")
        viewModel.listingSearchCriteria.isPictureOnly = viewModel.isPictureOnlyActivated
        updateLocationsTagsVisibility()
        updateBanner()
        // Announces ALL_CRITERIAS as the current refine step on the event bus, then drops input
        // focus and revalidates.
        ServiceResolver.resolveEventBus().post(UpdateRefineStepMessage(RefineStepType.ALL_CRITERIAS))
        clearFocusAndApply()
        // The criteria are saved only when searchCategory holds a value other than -1.
        if (viewModel.searchCategory != -1) {
            viewModel.saveSearchCriteria()
        }
    }

    override fun onStart() {
        super.onStart()
        // Tracking runs only when furnishingEnabled is already true, and this method then sets it.
        // With a flag that starts false, the first start is skipped and later starts send
        // REFINE_VIEW and track the screen.
        if (viewModel.furnishingEnabled) {
            ServiceLocator.resolveNavigationService().trackEvent("REFINE_VIEW")
            viewModel.locationRepository.trackScreen()
        }
        viewModel.furnishingEnabled = true
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The posted runnable runs after the first layout pass of the view.
        // f_2 kind 6 (merged class, absent): the container and its first height are kept for refreshTask, which then follows each layout
        view.post {
            containerView = view as? ViewGroup
            selectedIndex = view.height
            viewAttached = true
            view.viewTreeObserver.addOnGlobalLayoutListener(refreshTask)
        }
        // ListingsClickListener kind 0 (merged class; its other kind is the search screen's): keyboard down, then the locations step (its DeferredTask 4 is absent)
        binding.resetButton.setOnClickListener { button -> hideKeyboard(this); button.postDelayed({ ServiceResolver.resolveEventBus().post(OpenRefineLocationsMessage()) }, 200L) }
        // Applies the initial state of the extra property-type chips before any notification
        // arrives.
        updateMorePropertyTypesVisibility()
        ServiceResolver.addTextWatcher(areaMaxInput, AreaMaxWatcher(this))
        // The text-change lambdas (merged R8 classes, absent) keep the cursor as typed: VM.updateCursorPosition
        ServiceResolver.addTextChangeWatcher(areaMaxInput, TextChangeCallback { text, start, before, count -> viewModel.updateCursorPosition(text, start, before, count) })
        ServiceResolver.addTextWatcher(areaMinInput, AreaMinWatcher(this))
        ServiceResolver.addTextChangeWatcher(areaMinInput, TextChangeCallback { text, start, before, count -> viewModel.updateCursorPosition(text, start, before, count) })
        ServiceResolver.addTextWatcher(priceMaxInput, PriceMaxWatcher(this))
        ServiceResolver.addTextChangeWatcher(priceMaxInput, TextChangeCallback { text, start, before, count -> viewModel.updateCursorPosition(text, start, before, count) })
        ServiceResolver.addTextWatcher(priceMinInput, PriceMinWatcher(this))
        ServiceResolver.addTextChangeWatcher(priceMinInput, TextChangeCallback { text, start, before, count -> viewModel.updateCursorPosition(text, start, before, count) })
        areaMaxInput.setOnEditorActionListener(KeywordSubmitListener(this))
        areaMinInput.setOnEditorActionListener(LocationSubmitListener(this))
        priceMaxInput.setOnEditorActionListener(PriceSubmitListener(this))
        priceMinInput.setOnEditorActionListener(RadiusSubmitListener(this))
        locationsTagsGroup.setOnClickListener(NoOpClickListener())
        // OnBoardingClickListener kind 3 (merged class, other kinds need consent SDK internals)
        binding.sortLabel.setOnClickListener { viewModel.morePropertyTypesTagsVisible = true }
        pictureSwitch.setOnCheckedChangeListener(PictureSwitchListener(this))
        // ClickDispatcher kind 4 (merged class; its search-store load is another version's): the refine activity shows the search
        searchButton.setOnClickListener {
            // In the error state the button acts as a retry: it revalidates and neither saves nor
            // navigates.
            if (viewModel.locationState == LocationState.STATE_ERROR) {
                viewModel.validateSearch()
            } else {
                // The tracked project type is REFINE_RENT for rentals and REFINE_PROJECT_SALE
                // otherwise.
                ServiceLocator.resolveNavigationService().trackEvent("REFINE_VALIDATION", mapOf("KEY_REFINE_PROJECT_TYPE" to if (viewModel.transactionType == TransactionKind.RENT) "REFINE_RENT" else "REFINE_PROJECT_SALE"))
                // A fresh id before saving, so each validation can store a new search entry
                viewModel.listingSearchCriteria.text = UUID.randomUUID().toString()
                ServiceLocator.resolveListingStatusStore().saveLastSearch(viewModel.listingSearchCriteria)
                // then its stored-search load and TaggedLambda kind 4 (merged class): a search not in the
                // history goes into it, a stored one with a detailed location takes these criteria
                val criteria = viewModel.listingSearchCriteria
                val searchDao = IoC.resolve<ApplicationDatabase>().searchDao()
                // Stored searches are matched to the criteria by equality. The work runs on the io
                // scheduler with empty handlers, so its outcome and any error are dropped; its
                // disposable is kept in viewModel.disposables.
                viewModel.disposables.add((searchDao.findAll() as Single<List<SearchEntity>>).flatMapCompletable { searches ->
                    val existing = searches.firstOrNull { it.listingSearchCriteria == criteria }
                    if (existing == null) ServiceLocator.resolveListingSearchApi().searchListings(criteria).ignoreElement()
                    else if (existing.listingSearchCriteria.hasDetailedLocation()) searchDao.update(existing.also { it.listingSearchCriteria = criteria })
                    else Completable.complete()
                }.subscribeOn(Schedulers.io()).subscribe({ }, { }))
                // Navigation is signalled right away through the activity-scoped
                // RefineStepViewModel, without waiting for the background work above.
                ViewModelProvider(requireActivity()).get(RefineStepViewModel::class.java).notifyPropertyChanged("shouldPresentSearch")
            }
        }
        // UserRetryListener kind 5 (merged class): the banner is closed for good, then hidden
        binding.bannerBinding.overlayImage.setOnClickListener { ServiceLocator.resolveListingStatusStore().closeBannerFullText(); viewModel.notifyPropertyChanged("shouldHideBannerFullText") }
    }

    /**
     * Routes view-model property names to view updates, ignoring unknown names. Text branches
     * rewrite the field through setEditTextValue, cursor branches move the selection, and isValid
     * both enables the search button and refreshes its text.
     */
    override fun onPropertyChanged(propertyName: String) {
        when (propertyName) {
            "areaMaxCursor" -> {
                areaMaxInput.setSelection(viewModel.areaMaxCursor)
            }

            "areaMaxText" -> {
                setEditTextValue(areaMaxInput, viewModel.areaMaxText)
            }

            "areaMinCursor" -> {
                areaMinInput.setSelection(viewModel.areaMinCursor)
            }

            "areaMinText" -> {
                setEditTextValue(areaMinInput, viewModel.areaMinText)
            }

            "isPictureOnlyActivated" -> {
                pictureSwitch.isChecked = viewModel.isPictureOnlyActivated
            }

            "isValid" -> {
                searchButton.isClickable = viewModel.isValid
                searchButton.isEnabled = viewModel.isValid
                updateSearchButtonText()
            }

            "morePropertyTypesTagsVisible" -> {
                updateMorePropertyTypesVisibility()
            }

            "priceMaxCursor" -> {
                priceMaxInput.setSelection(viewModel.priceMaxCursor)
            }

            "priceMaxText" -> {
                setEditTextValue(priceMaxInput, viewModel.priceMaxText)
            }

            "priceMinCursor" -> {
                priceMinInput.setSelection(viewModel.priceMinCursor)
            }

            "priceMinText" -> {
                setEditTextValue(priceMinInput, viewModel.priceMinText)
            }

            "selectedOperationTypes" -> {
                updateTransactionTypeUi()
            }

            "shouldHideBannerFullText" -> {
                updateBanner()
            }

            "validateButtonTextState" -> {
                updateSearchButtonText()
            }
        }
    }

    /**
     * Each call appends one new CriteriaChipView to parentLayout, built with the fragment's
     * context, given a fresh CheckableItem in checkable and item as its viewModel.
     */
    fun addCriteriaChip(item: CheckableItem, parentLayout: ChipGroup) {
        val criteriaChipView = CriteriaChipView(context, null, 2130968577)
        criteriaChipView.checkable = CheckableItem()
        criteriaChipView.viewModel = item
        parentLayout.addView(criteriaChipView)
    }

    /**
     * Called at the start of every list listener and by clearFocusAndApply, so any list change
     * drops focus from the four inputs and hides the keyboard.
     */
    fun clearEditTextFocus() {
        areaMaxInput.clearFocus()
        areaMinInput.clearFocus()
        priceMaxInput.clearFocus()
        priceMinInput.clearFocus()
        hideKeyboard(this)
    }

    /**
     * After these calls the field holds exactly value. The caret is placed separately through the
     * matching cursor property in onPropertyChanged.
     */
    fun setEditTextValue(editText: CustomTextInputEditText, value: String) {
        editText.text?.clear()
        editText.text?.append(value)
        editText.setText(value)
    }

    /**
     * These getters give binding views the names used across the fragment. They read the lateinit
     * binding, so they work only after onCreateView has set it and throw before that.
     */
    val areaMaxInput: CustomTextInputEditText
        get() {
            return binding.minPriceInput
        }

    val areaMinInput: CustomTextInputEditText
        get() {
            return binding.maxPriceInput
        }

    val locationsTagsGroup: ChipGroup
        get() {
            return binding.bathroomsChipGroup
        }

    val pictureSwitch: SwitchMaterial
        get() {
            return binding.furnishedSwitch
        }

    val priceMaxInput: CustomTextInputEditText
        get() {
            return binding.minAreaInput
        }

    val priceMinInput: CustomTextInputEditText
        get() {
            return binding.maxAreaInput
        }

    val propertyTypeMoreTags: ChipGroup
        get() {
            return binding.propertyTypesChipGroup
        }

    val rentalsTags: ChipGroup
        get() {
            return binding.energyChipGroup
        }

    val salesTags: ChipGroup
        get() {
            return binding.exteriorChipGroup
        }

    val transactionTypeSelector: RadioGroup
        get() {
            return binding.sortRadioGroup
        }

    val searchButton: MaterialButton
        get() {
            return binding.applyButton
        }
}

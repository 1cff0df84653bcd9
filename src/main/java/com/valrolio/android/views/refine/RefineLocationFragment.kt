/*
 * Lets the user pick up to ten places for a search. Text typed in the search field triggers
 * location searches through the view model, and the results list's adapter follows the view
 * model's refineItems. Each picked place appears as a tag view in a chip group that mirrors
 * locationItems. The criteria come in as a SearchCriteria from saved state or arguments under
 * REFINE_LOCATIONS_SEARCH_CRITERIA, and are written back with the selected places on save.
 * Collection listeners live from onResume to onPause, and the binding lives from onCreateView to
 * onDestroyView, so the binding getters work only inside that span.
 */
package com.valrolio.android.views.refine

import com.valrolio.android.common.UpdateRefineStepMessage as SearchAction
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ViewModelFragment
import com.valrolio.android.R
import components.LocationResultsAdapter
import components.LocationTagView
import search.criteria.SearchCriteria
import ui.binding.SearchResultsBinding2 as SearchResultsBinding
import events.EventBus
import java.util.ArrayList
import kotlin.reflect.KClass
import app.remote.api.ListingApi
import app.service.ServiceLocator
import com.jallalor.core.ioc.IoC
import app.state.ChangeType as CollectionChangeType
import app.state.LoadResult
import app.state.LoadStatus
import app.listing.model.RefineStepType as SearchSection
import app.ioc.ServiceResolver
import app.api.model.SearchState
import app.listing.ui.LocationPlaceCriterion
import app.listing.ui.RefineLocationViewModel
import util.Conversions.applyVisibility as updateVisibility

class RefineLocationFragment : ViewModelFragment<RefineLocationViewModel>(), TextWatcher {

    /**
     * Set in onCreateView and cleared in onDestroyView. The getters in the Internal region
     * force-unwrap it, so they throw outside that span.
     */
    var binding: SearchResultsBinding? = null
    /**
     * Created lazily on first use. Tapping a result selects it and clears the field; if the field
     * held text, onTextChanged then sees empty text and resets the containers.
     */
    val locationsAdapter = lazy {
        LocationResultsAdapter(viewModel.refineItems) { location ->
            viewModel.selectLocation(location)
            getEditText().text?.clear()
        }
    }

    //region TextWatcher
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    /**
     * Null text is ignored, empty text shows the scroll view and hides the empty layout, and a
     * single character does nothing. For example, typing "P" leaves everything as is, while "Pa"
     * sets the loading state, gives the adapter the search text and starts a search.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s == null) return
        if (s.isEmpty()) {
            setContainersVisibility(View.VISIBLE, View.GONE)
            return
        }
        if (s.length < 2) return

        val viewModel = viewModel
        // The loading state is announced before the search so that onPropertyChanged shows the
        // progress bar. The refineItems listener switches the state back to RESULT on the next
        // change.
        viewModel.loadState = LoadResult(LoadStatus.LOADING)
        viewModel.notifyPropertyChanged("locationsVisualState")
        locationsAdapter.value.searchText = s.toString()
        viewModel.searchLocations(s.toString())
    }

    override fun afterTextChanged(s: Editable?) = Unit
    //endregion

    //region LifeCycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments, so after recreation the criteria saved with the
        // selected places are used instead of the ones the fragment was opened with.
        var parcelable2: SearchCriteria? = savedInstanceState?.getParcelable<SearchCriteria>("REFINE_LOCATIONS_SEARCH_CRITERIA")
        if (parcelable2 == null) {
            parcelable2 = arguments?.getParcelable<SearchCriteria>("REFINE_LOCATIONS_SEARCH_CRITERIA")
        }
        parcelable2?.let{
            val viewModel = viewModel
            viewModel.locationStore = it
            val savedLocations = it.locationPlaces
            if (savedLocations != null) {
                // The list is replaced, not merged, so restoring does not duplicate places.
                viewModel.selectedLocations.run {
                    clear()
                    addAll(savedLocations)
                }
            }

        }

        // coming from onboarding
        var loadResult = arguments?.getBoolean("IS_LOCATIONS_FROM_ON_BOARDING")
        // When there are no arguments this is null and isSearching is left unchanged. A missing
        // key reads as false.
        loadResult?.let { viewModel.isSearching = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SearchResultsBinding.inflate(inflater, container, false)
            .also {
                binding = it
            }.root


    override fun onStart() {
        super.onStart()
        val viewModel = viewModel
        // Recents are not loaded when coming from the onboarding
        if (!viewModel.isSearching)
            // Recents load only when isSearching is false.
            viewModel.recentsLoader.load()

        val binding = binding!!
        val resultsList = binding.resultsList
        resultsList.adapter = locationsAdapter.value
        resultsList.layoutManager = LinearLayoutManager(context)
    }

    fun setContainersVisibility(scrollVisibility: Int, emptyLayoutVisibility: Int) {
        val binding = binding!!
        val scrollView = binding.scrollView
        scrollView.visibility = scrollVisibility

        val emptyView = binding.emptyStateLayout
        emptyView.visibility = emptyLayoutVisibility
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This stores the criteria, with the selected places, under the key onCreate reads back as
        // a single SearchCriteria.
        outState.putParcelable(
            "REFINE_LOCATIONS_SEARCH_CRITERIA",
            viewModel.locationStore.apply { updatePlaces(viewModel.selectedLocations) }
        )
    }

    override fun onResume() {
        super.onResume()
        val viewModel = viewModel

        // The listener is replaced on every resume. Any change marks the load as done before the
        // adapter is told what moved.
        viewModel.refineItems.listener = { change ->

            viewModel.loadState = LoadResult(LoadStatus.RESULT)
            viewModel.notifyPropertyChanged("locationsVisualState")
            when (change.type) {
                CollectionChangeType.ADD -> {
                    locationsAdapter.value.notifyItemRangeInserted(
                        change.index,
                        change.newItems.size
                    )
                    // An insertion hides the scroll view and shows the empty-state layout.
                    setContainersVisibility(View.GONE, View.VISIBLE)

                }
                CollectionChangeType.REMOVE -> {
                    locationsAdapter.value.notifyItemRemoved(change.oldIndex)

                    val rv = binding!!.resultsList
                    // The item removal is signalled at once, and a full refresh follows 500 ms
                    // later through the list's handler.
                    rv.postDelayed({ locationsAdapter.value.notifyDataSetChanged() }, 500L)

                }
                else -> {
                    locationsAdapter.value.notifyDataSetChanged()
                }
            }

        }

        viewModel.locationItems.listener = { change ->
            when (change.type) {
                CollectionChangeType.ADD -> {
                    // An ADD whose index is already past the list's end is skipped. The tag view
                    // is appended at the end of the chip group, not placed at change.index, so tag
                    // order follows the order in which places were added.
                    if (viewModel.locationItems.size > change.index) {
                        val tag = viewModel.locationItems[change.index]
                        val view = LocationTagView(context)
                        view.viewModel = tag
                        getTagsLayout().addView(view)
                    }
                    updateUiState()
                }
                CollectionChangeType.REMOVE -> {
                    // This relies on the chip group's children being in the same order as
                    // locationItems. getChildAt returns null for an index out of range, which is
                    // why the null check guards the removal.
                    val childAt = getTagsLayout().getChildAt(change.oldIndex)
                    if (childAt != null) getTagsLayout().removeView(childAt)
                    updateUiState()
                }
                CollectionChangeType.RESET -> {
                    // RESET clears the views without calling updateUiState; the rebuild below ends
                    // with its own call.
                    getTagsLayout().removeAllViews()
                }
                else -> {}
            }
        }

        val viewModel2 = viewModel

        // populate tags
        val items = viewModel2.locationItems
        // Runs after the listeners are attached, so clearing and re-adding here rebuilds one tag
        // view per selected place. For example, with three places, three ADD changes produce three
        // tags.
        items.clear()
        val locations = viewModel2.selectedLocations
        for (place in locations) {
            items.add(LocationPlaceCriterion(place))
        }
        updateUiState()

        // Posted on every resume, tagging the current step as the locations step.
        ServiceResolver.messageBus().post(SearchAction(SearchSection.LOCATIONS))

        // analytics for the refine flow
        viewModel.analyticsTracker.trackLocationSearch()

    }

    override fun onPause() {
        super.onPause()
        // Detached so that collection changes made while paused never touch the views. onResume
        // rebuilds everything from selectedLocations.
        viewModel.refineItems.listener = null
        viewModel.locationItems.listener = null
    }

    override fun onDestroyView() {
        EventBus.unregister(this)
        // The watcher is removed before the binding is dropped, because getEditText needs the
        // binding.
        getEditText().removeTextChangedListener(this)
        binding = null

        super.onDestroyView()
    }
    //endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered once per view and removed in onDestroyView.
        getEditText().addTextChangedListener(this)

        getValidateButton().setOnClickListener {
            viewModel.onResultPressed()
        }

        binding!!.filterButton.setOnClickListener {
            // Searches with the current text without the two-character minimum that onTextChanged
            // applies.
            viewModel.searchLocations(getEditText().text.toString())
        }

    }

    override val viewModelClass: KClass<RefineLocationViewModel>
        get() = RefineLocationViewModel::class

    override fun onPropertyChanged(propertyName: String) {
        when (propertyName) {
            "countButtonEnabled" ->
                getValidateButton().isEnabled = viewModel.hasResults
            "locationsVisualState" -> {
                when (viewModel.loadState.status) {
                    LoadStatus.LOADING -> {
                        binding!!.progressBar.visibility = View.VISIBLE
                        val binding = binding!!
                        val button = binding.filterButton
                        updateVisibility(button, 1, false)
                    }
                    else -> {
                        binding!!.progressBar.visibility = View.GONE
                    }
                }
            }
            "listingCountText" ->
                getValidateButton().text = viewModel.displayText
            "shouldShowRetryButton"->{
                val button = binding!!.filterButton
                val text = getEditText().text
                // Passes true only when the view model is locked and the field holds at least two
                // characters, the same threshold onTextChanged uses.
                updateVisibility(button, 1, viewModel.isLocked && (text?.length ?: 0) >= 2)
            }
        }
    }

    //region Internal
    fun getEditText() = binding!!.searchInput
    fun getTagsLayout() = binding!!.chipGroup
    fun getValidateButton() = binding!!.retryButton
    fun getRemainingNumberText() = binding!!.titleText

    /**
     * Derives the UI state from the number of tags. With 0 tags the button is disabled and shows
     * location_see_results, and the remaining text shows 10. With 3 tags the button is enabled,
     * its label comes from a count request or from the location_results plural for 3, and the
     * remaining text shows 7. With 10 tags the field is disabled and the remaining text is hidden.
     */
    fun updateUiState() {
        if (getTagsLayout().childCount == 0) {
            getValidateButton().isClickable = false
            getValidateButton().isEnabled = false
            getValidateButton().text = getString(R.string.location_see_results)
        } else {
            getValidateButton().isClickable = true
            getValidateButton().isEnabled = true

            if (viewModel.isSearching == true) {

                viewModel.apply {
                    // Held tokens are disposed before the new count request's token is added at
                    // the end of this block.
                    disposeTokens()

                    val state = SearchState()
                    state.searchParameters.apply {
                        setOffset(0)
                        // An offset and a limit of 0 ask for the count alone, of the chosen places.
                        setLimit(0)
                    }
                    // The count is asked for the stored criteria after they are updated with the
                    // selected places.
                    val criteriaStore = locationStore.apply { updatePlaces(selectedLocations) }
                    state.listingSearchCriterias = criteriaStore
                    // Until a response arrives, the button shows the placeholder text and is
                    // disabled.
                    displayText = ServiceLocator.resolveResourceStrings().getString(R.string.result_before_count)
                    notifyPropertyChanged("listingCountText")
                    hasResults = false
                    notifyPropertyChanged("countButtonEnabled")
                    val token = IoC.resolve<ListingApi>().countListings(state) { response ->
                        // ListingCountUpdater kind 0 (its other kind needs a library internal), with this view model's names
                        if (response.isSuccessful()) {
                            val countResponse = response.body
                            if (countResponse != null) {
                                hasResults = true
                                notifyPropertyChanged("countButtonEnabled")
                                val places = selectedLocations
                                val formatArgs = arrayOf<Any>(ServiceLocator.resolveResourceStrings().getQuantityString(
                                    R.plurals.location_listing_count, countResponse.totalResults, countResponse.totalResults))
                                // For example, with 2 places and 135 results, the
                                // location_listing_count plural for 135 is formatted first. It is
                                // then passed as the argument to the location_see_listings plural
                                // chosen for 2.
                                displayText = ServiceLocator.resolveResourceStrings().getQuantityString(R.plurals.location_see_listings, places.size, *formatArgs)
                                notifyPropertyChanged("listingCountText")
                            }
                        }
                    }
                    addToken(token)
                }
            } else
                getValidateButton().text = resources.getQuantityString(R.plurals.location_results, viewModel.selectedLocations.size)
        }

        // Reapplies the zero-tag state after the branch above.
        if (getTagsLayout().childCount == 0) {
            getValidateButton().isClickable = false
            getValidateButton().isEnabled = false
            getValidateButton().text = getString(R.string.location_see_results)
        }

        // At ten tags the field is locked and its hint warns about the limit; below ten it is
        // enabled again with the normal hint.
        if (getTagsLayout().childCount >= 10) {
            with(getEditText()) {
                isEnabled = false
                isClickable = false
                hint = getString(R.string.location_only_ten)
                setHintTextColor(
                    ColorStateList.valueOf(context.getColor(R.color.hixne))
                )
            }
        } else {
            with(getEditText()) {
                isEnabled = true
                isClickable = true
                hint = getString(R.string.location_hint)
                setHintTextColor(
                    ColorStateList.valueOf(context.getColor(R.color.text_secondary_color))
                )
            }
        }

        // The remaining count is 10 minus the number of location items, and this size is read from
        // locationItems, not from the chip group. For example, with 4 items the remaining text is
        // the plural for 6, and with none it is the non-plural string with 10.
        val size = viewModel.locationItems.size
        if (size >= 10) {
            with(getRemainingNumberText()) {
                visibility = View.GONE
            }
        } else {
            with(getRemainingNumberText()) {
                visibility = View.VISIBLE

                if (viewModel.locationItems.isEmpty())
                    text = resources.getString(
                        R.string.location_remaining_number,
                        (10 - viewModel.locationItems.size)
                    )
                else
                    text = resources.getQuantityString(
                        R.plurals.location_remaining_number_after_one,
                        (10 - viewModel.locationItems.size),
                        (10 - viewModel.locationItems.size)
                    )
            }
        }
    }
    //endregion

    //region Companion
    companion object {
    }
    //endregion
}

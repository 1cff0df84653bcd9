/*
 * Shows the search listings, a search summary button and a slide-in banner for a newly created
 * project, all driven by SearchListingsViewModel. Dagger fills the injected fields in onAttach,
 * and onCreateView then hands them to the view model of the nested listings view. onResume reads
 * one-shot arguments and clears them before resuming the list. onPropertyChanged maps view model
 * property names to view updates, such as inline or activity-based listing details. The view
 * binding exists only between onCreateView and onDestroyView, and every accessor that uses it
 * throws outside that window.
 */
package search.ui

import dagger.android.support.AndroidSupportInjection
import ui.binding.DialogBinding
import hidden.HiddenListingRepository
import app.ads.SearchItemBuilder
import util.Conversions
import repository.SearchFeature
import app.snackbar.SnackBarDisplayer
import app.base.ViewModelFragment
import app.service.ServiceLocator
import app.search.viewmodel.SearchListingsViewModel
import app.search.listings.PropertyChangeListener
import app.callbacks4.SearchResultsViewModel
import listing.details.ui.ListingDetailsFragment
import com.valrolio.android.R
import com.valrolio.android.views.search.details.ListingDetailsActivity
import com.valrolio.android.views.search.list.SearchListingsView
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import javax.inject.Inject

class SearchFragment : ViewModelFragment<SearchListingsViewModel>(), PropertyChangeListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; the getters below use !!, so they throw
     * when the view does not exist.
     */
    private var binding: DialogBinding? = null

    /**
     * Uses a getter, not a stored field, so it always reads the current binding rather than a
     * stale view.
     */
    private val projectCreatedContainer: ConstraintLayout
        get() = binding!!.projectCreatedInclude.rootLayout

    private val searchListingsView: SearchListingsView
        get() = binding!!.searchInclude.listView

    override val viewModelClass get() = SearchListingsViewModel::class

    /**
     * False until the first onResume, which refreshes it from the two_pane_mode boolean resource.
     */
    private var isTwoPane: Boolean = false

    /**
     * These lateinit fields are filled by AndroidSupportInjection in onAttach; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var searchRepository: SearchFeature

    @Inject
    internal lateinit var snackBarDisplayer: SnackBarDisplayer

    @Inject
    internal lateinit var lorvaLinRepository: HiddenListingRepository

    @Inject
    internal lateinit var searchItemBuilder: SearchItemBuilder

    /**
     * Checking this has a side effect: it consumes the project-created flag.
     */
    override fun isSatisfied(): Boolean = consumeProjectCreatedFlag()

    /**
     * Returns true once per raising of the flag. For example, with the flag true it sets it false,
     * notifies listeners and returns true, and a second call returns false. In onPropertyChanged
     * the notified false value runs the slide-out branch.
     */
    fun consumeProjectCreatedFlag(): Boolean {
        return if (viewModel.shouldDisplayProjectCreatedView) {
            viewModel.shouldDisplayProjectCreatedView = false
            viewModel.notifyPropertyChanged("shouldDisplayProjectCreatedView")
            true
        } else {
            false
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the @Inject fields are set before any later
        // lifecycle step uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is not attached to the container here, because the fragment manager adds it.
        binding = DialogBinding.inflate(inflater, container, false)

        (searchListingsView.viewModel as SearchResultsViewModel?)?.searchRequestFactory = searchRepository

        (searchListingsView.viewModel as SearchResultsViewModel?)?.snackBarDisplayer = snackBarDisplayer

        (searchListingsView.viewModel as SearchResultsViewModel?)?.lorvaLinHolder = lorvaLinRepository
        (searchListingsView.viewModel as SearchResultsViewModel?)?.adMerger = searchItemBuilder

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; any later binding!! access throws until onCreateView runs
        // again.
        binding = null
    }

    override fun onPause() {
        // Clears isActive before super.onPause, the mirror of onResume, which sets it after
        // super.onResume.
        viewModel.isActive = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.isActive = true
        // The pane mode is re-read on each resume, and the summary text below and the selectedItem
        // branch both depend on it.
        isTwoPane = resources.getBoolean(R.bool.two_pane_mode)

        viewModel.updateSearchSummary(
            getString(R.string.rooms),
            getString(R.string.area_with_unit_space_dash),
            isTwoPane
        )

        // The local copy reads the arguments property once; with no arguments, reload is false and
        // the sort type is 0.
        val arguments = arguments
        val shouldReloadSearch = arguments?.getBoolean(SHOULD_RELOAD_SEARCH) ?: false
        val sortType = if (arguments != null) arguments.getInt(SORT_TYPE) else 0

        // Clearing the arguments makes these values one-shot. For example, if the fragment was
        // opened with SHOULD_RELOAD_SEARCH true, a later resume reads false and sort type 0.
        setArguments(null)

        // Both values are set before searchListingsView.onResume so that the resume sees them.
        searchListingsView.shouldReload = shouldReloadSearch
        searchListingsView.sortTypeValue = sortType
        searchListingsView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the selection under the same keys used for the details fragment and the details
        // intent.
        outState.putParcelable(LISTING_DETAILS, viewModel.selectedItem)
        outState.putInt(LISTING_DETAILS_POSITION, viewModel.selectedIndex)
    }

    override fun onStart() {
        super.onStart()
        // Tracks the screen on every start, including returns from the details activity.
        viewModel.repository.trackScreen()
    }

    /**
     * Updates the views after a view model property changed
     */
    override fun onPropertyChanged(propertyName: String) {
        // Names are matched as plain strings and must equal the names the view model notifies,
        // such as "shouldDisplayProjectCreatedView" in consumeProjectCreatedFlag; any other name
        // is ignored.
        when (propertyName) {
            "searchSummary" -> {
                this.binding!!.secondaryButton.text = viewModel.searchSummary
            }
            "selectedItem" -> {
                val selectedListing = viewModel.selectedItem
                val selectedPosition = viewModel.selectedIndex
                // In two-pane mode the details are shown inline; in single-pane mode an activity
                // opens, but only while selection mode is off.
                if (isTwoPane) {
                    val fragment = ListingDetailsFragment()

                    val bundle = Bundle()
                    bundle.putParcelable(LISTING_DETAILS, selectedListing)
                    bundle.putInt(LISTING_DETAILS_POSITION, selectedPosition)
                    fragment.arguments = bundle

                    // Replace keeps at most one details fragment in the container; commit is
                    // applied asynchronously.
                    childFragmentManager
                        .beginTransaction()
                        .replace(R.id.detailsContainer, fragment)
                        .commit()

                    // Scrolls the list so the chosen row stays visible next to its details.
                    searchListingsView.scrollToSelectedItem(selectedListing)
                } else if (!viewModel.isSelectionEnabled) {
                    val intent = Intent(context, ListingDetailsActivity::class.java)
                    intent.putExtra(LISTING_DETAILS, selectedListing)
                    intent.putExtra(LISTING_DETAILS_POSITION, selectedPosition)
                    // If the fragment is detached, context is null and no activity starts.
                    context?.startActivity(intent)
                }
            }
            "shouldDisplayProjectCreatedView" -> {
                if (viewModel.shouldDisplayProjectCreatedView) {
                    // The banner slides in and is made visible, and the divider's visibility
                    // follows the flag, which is true here.
                    val animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top)
                    projectCreatedContainer.startAnimation(animation)
                    Conversions.applyVisibility(projectCreatedContainer, 1, true)
                    Conversions.applyVisibility(binding!!.divider, 1, viewModel.shouldDisplayProjectCreatedView)
                } else {
                    val animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top)
                    // This branch does not change the container's visibility itself;
                    // ProjectCreatedAnimationListener receives this fragment for the end of the
                    // slide-out.
                    animation.setAnimationListener(ProjectCreatedAnimationListener(this))
                    projectCreatedContainer.startAnimation(animation)
                    Conversions.applyVisibility(binding!!.divider, 1, viewModel.shouldDisplayProjectCreatedView)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are set here, once the binding exists. The secondary button opens the refine
        // screen with false, and the primary button and the banner image pass the clicked view to
        // viewModel.onClick.
        binding!!.secondaryButton.setOnClickListener { ServiceLocator.resolveNavigator().openRefine(false) }
        binding!!.primaryButton.setOnClickListener { viewModel.onClick(it) }
        binding!!.projectCreatedInclude.imageView.setOnClickListener { viewModel.onClick(it) }
    }

    companion object {

        /**
         * Keys are shared by the saved state, the details fragment's arguments and the details
         * intent extras; LISTING_DETAILS is internal, so other classes in the module can read it.
         */
        internal const val LISTING_DETAILS = "LISTING_DETAILS"
        private const val LISTING_DETAILS_POSITION = "LISTING_DETAILS_POSITION"

        /**
         * SORT_TYPE and SHOULD_RELOAD_SEARCH are the argument keys that onResume reads and then
         * discards.
         */
        const val SORT_TYPE = "SORT_TYPE"

        const val SHOULD_RELOAD_SEARCH = "SHOULD_RELOAD_SEARCH"
    }
}

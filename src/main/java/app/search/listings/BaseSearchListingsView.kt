/*
 * Base Android view for the search results screen: it passes list change events from its view
 * model to the results and sort adapters, and it switches among loading, results, empty and error
 * states. The layout is inflated through view binding when the view is built, and subclasses
 * supply both adapters. updateLoadingState drives the shimmer, swipe refresh and project button
 * from the load status, while showNetworkError picks a placeholder from the status code. The show
 * methods first call hideAllStates, so only one placeholder is visible at a time. Retry buttons
 * and onResume go back to the view model through resetSearch or refreshSearch, and detaching
 * clears the list listeners.
 */
package app.search.listings

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseViewModelView
import app.callbacks4.ListItem
import app.callbacks4.ListingViewModel
import app.listing5.Listing
import app.service.ServiceLocator
import app.search.adapters.ResultsAdapter
import app.search.adapters.SortOptionsAdapter
import app.service.SearchListingsViewModel
import app.service.SortOptionItem
import app.state.ChangeType
import app.state.ListChange
import app.state.LoadStatus
import app.ui.createBottomDialog
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.valrolio.android.R
import com.valrolio.android.databinding.ViewSearchlistingBinding
import com.valrolio.android.views.search.list.SearchListingsView
import ui.binding.BindingAdapters
import app.callbacks4.SearchResultsViewModel

abstract class BaseSearchListingsView(
    context: Context,
    attributeSet: AttributeSet
) : BaseViewModelView<SearchListingsViewModel>(context, attributeSet) {

    companion object {
        /**
         * Serves as start position 0 for the range notifications and the scroll to top, and as the
         * initial sortTypeValue.
         */
        const val DEFAULT_VALUE = 0
    }
    /**
     * Final and 0 because the layout comes from the binding inflated below, not from a layout id.
     */
    final override fun getLayoutId(): Int = 0

    /**
     * Inflating with attachToParent true puts the layout inside this view during construction, so
     * every getter below can be used as soon as the object exists.
     */
    val binding: ViewSearchlistingBinding = ViewSearchlistingBinding.inflate(LayoutInflater.from(context), this, true)

    var sortTypeValue: Int = DEFAULT_VALUE
    /**
     * Read once by onResume, which sets it back to false so the reload runs a single time.
     */
    var shouldReload = false

    open var hasTwoPane: Boolean = false

    /**
     * Both adapters are supplied by the subclass and must be set before the view model sends its
     * first list event.
     */
    abstract var searchListingsAdapter: ResultsAdapter

    abstract var sortAdapter: SortOptionsAdapter

    /**
     * Each getter reads through the binding on every access instead of caching a view reference.
     */
    internal val search_listings_sort_recycler_view: RecyclerView get() = binding.searchListingsSortRecyclerView
    internal val search_listings_recycler_view: RecyclerView get() = binding.searchListingsRecyclerView
    internal val search_listings_swipe_refresh: SwipeRefreshLayout get() = binding.searchListingsSwipeRefresh
    internal val search_listings_no_results_placeholder: ConstraintLayout get() = binding.emptyState.searchListingsNoResults
    private val search_listings_no_results_refine: Button get() = binding.emptyState.searchListingsNoResultsRefine
    private val network_server_error_retry: Button get() = binding.sectionAdapter.networkServerErrorRetry
    private val network_user_error_retry: Button get() = binding.footerAdapter.networkUserErrorRetry
    private val search_listings_server_error_placeholder: ConstraintLayout get() = binding.sectionAdapter.networkServerError
    private val search_listings_user_error_placeholder: ConstraintLayout get() = binding.footerAdapter.networkUserError
    internal val search_listings_sort_button: LinearLayout get() = binding.searchListingsSortButton
    private val search_listings_app_bar_layout: AppBarLayout get() = binding.searchListingsAppBarLayout
    private val search_listings_shimmer: ShimmerFrameLayout get() = binding.searchListingsShimmer
    internal val btn_search_hidden_listings: MaterialTextView get() = binding.btnSearchHiddenListings
    internal val search_listings_count: TextView get() = binding.searchListingsCount
    internal val search_listing_info_icon: ImageView get() = binding.searchListingInfoIcon
    internal val search_listings_project_creation_button: ExtendedFloatingActionButton get() = binding.searchListingsProjectCreationButton
    internal val search_listings_project_creation_loader: ProgressBar get() = binding.searchListingsProjectCreationLoader

    /**
     * Turns each sort list change into the matching adapter notification; for example,
     * INSERT_RANGE at index 3 with 2 new items notifies positions 3 and 4, and any type not listed
     * causes a full rebind.
     */
    fun onSortEvent(event: ListChange<out SortOptionItem>) {
        when (event.type) {
            ChangeType.INSERT_RANGE -> sortAdapter.notifyItemRangeInserted(
                event.index,
                event.newItems.size
            )
            ChangeType.REMOVE -> sortAdapter.notifyItemRemoved(event.oldIndex)
            ChangeType.CLEARED -> {
                sortAdapter.notifyItemRangeRemoved(DEFAULT_VALUE, search_listings_recycler_view.childCount)
                // After the range removal, the whole data set is rebound as well.
                sortAdapter.notifyDataSetChanged()
            }
            else -> sortAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Works like onSortEvent for the results list, but a single INSERT is also handled here.
     */
    fun onSearchListingsEvent(event: ListChange<out ListItem>) {
        when (event.type) {
            ChangeType.INSERT -> searchListingsAdapter.notifyItemInserted(event.index)
            ChangeType.REMOVE -> searchListingsAdapter.notifyItemRemoved(event.oldIndex)
            ChangeType.CLEARED -> {
                searchListingsAdapter.notifyItemRangeRemoved(
                    DEFAULT_VALUE,
                    search_listings_recycler_view.childCount
                )
                searchListingsAdapter.notifyDataSetChanged()
                // Scrolls to the top only when a refresh caused the clear; the flag is then reset
                // so later clears do not scroll.
                if (viewModel?.isRefreshing == true)
                    search_listings_recycler_view.smoothScrollToPosition(DEFAULT_VALUE)
                viewModel?.isRefreshing = false

            }
            ChangeType.INSERT_RANGE -> searchListingsAdapter.notifyItemRangeInserted(
                event.index,
                event.newItems.size
            )
            else -> searchListingsAdapter.notifyDataSetChanged()
        }
    }

    private fun setWidthForDialog(bottomDialog: AlertDialog?) {
        context?.resources?.let {
            // The dialog is widened to full width only when the portrait resource flag is false,
            // and its height still wraps its content.
            if (!(it.getBoolean(R.bool.portrait)) && bottomDialog != null) {
                bottomDialog.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Drops both list listeners so change events stop reaching this view once it leaves the
        // window; the method is final so subclasses keep this cleanup.
        viewModel?.listItems?.listener = null
        viewModel?.sortItems?.listener = null
    }

    fun showErrorDialog() {
        val bottomDialog = context.createBottomDialog(
            R.layout.layout_bottom_dialog,
            null,
            DialogViewBinder()
        )
        bottomDialog.show()
        // The width is set after show, so it applies to the dialog as displayed.
        setWidthForDialog(bottomDialog)
    }

    fun updateLoadingState() {
        // hideAllStates hides the app bar, so this step shows it again and expands it without
        // animation.
        BindingAdapters.setVisible(search_listings_app_bar_layout, true)
        search_listings_app_bar_layout.setExpanded(true, false)
        // A null view model or load state counts as not loading.
        val isLoading = viewModel?.loadState?.status == LoadStatus.LOADING
        BindingAdapters.setVisible(search_listings_shimmer, isLoading)
        BindingAdapters.setVisible(search_listings_recycler_view, !isLoading)
        search_listings_swipe_refresh.isRefreshing = isLoading

        if (isLoading) {
            search_listings_shimmer.startShimmer()
        } else {
            search_listings_swipe_refresh.isRefreshing = false
            BindingAdapters.setVisible(search_listings_swipe_refresh, true)
            // Only the SearchListingsView subclass shows the project button, based on
            // shouldDisplayProjectButton; all other subclasses hide it, and a null view model
            // leaves it unchanged.
            val searchListingsView = this as? SearchListingsView
            if (searchListingsView != null) {
                (searchListingsView.viewModel as SearchResultsViewModel?)?.let {
                    BindingAdapters.setVisible(searchListingsView.search_listings_project_creation_button, it.shouldDisplayProjectButton)
                }
            } else {
                BindingAdapters.setVisible(search_listings_project_creation_button, false)
            }
            search_listings_shimmer.stopShimmer()
        }
    }

    fun showNoResults() {
        hideAllStates()
        BindingAdapters.setVisible(search_listings_no_results_placeholder, true)
        // merged ViewClickRouter kind 1 (its other kinds need SDK internals): hide the states, refresh the search
        search_listings_no_results_refine.setOnClickListener { hideAllStates(); (viewModel as SearchListingsViewModel?)?.refreshSearch() }
    }

    fun showNetworkError() {
        BindingAdapters.setVisible(search_listings_swipe_refresh, false)
        BindingAdapters.setVisible(search_listings_project_creation_button, false)
        // 404: no results, 0: user network error, anything else: server error
        when (viewModel?.statusCode) {
            404 ->
                showNoResults()
            0 ->
                showUserNetworkError()
            else -> showServerError()
        }
    }

    private fun showServerError() {
        hideAllStates()
        BindingAdapters.setVisible(search_listings_server_error_placeholder, true)
        // The retry handler is attached again on each call, replacing the previous one.
        network_server_error_retry.setOnClickListener { retrySearch() }
    }

    private fun showUserNetworkError() {
        hideAllStates()
        BindingAdapters.setVisible(search_listings_user_error_placeholder, true)
        // merged UserRetryListener kind 2 (its other kinds need SDK internals)
        network_user_error_retry.setOnClickListener { retrySearch() }
    }

    /** The error states' retry: hides the states and runs the search again, as the swipe refresh does. */
    private fun retrySearch() {
        hideAllStates()
        (viewModel as SearchListingsViewModel?)?.resetSearch()
    }

    /**
     * The swipe refresh container and the project button are left as they are; updateLoadingState
     * and showNetworkError manage them.
     */
    fun hideAllStates() {
        BindingAdapters.setVisible(search_listings_recycler_view, false)
        BindingAdapters.setVisible(search_listings_shimmer, false)
        BindingAdapters.setVisible(search_listings_no_results_placeholder, false)
        BindingAdapters.setVisible(search_listings_server_error_placeholder, false)
        BindingAdapters.setVisible(search_listings_user_error_placeholder, false)
        BindingAdapters.setVisible(search_listings_app_bar_layout, false)
    }

    /**
     * Called by the fragment's onResume after shouldReload and sortTypeValue are set: a reload
     * runs the stored criteria (the search just chosen; sortTypeValue is the navigator's
     * ActionSource, not a sort), and the shown results are refreshed either way.
     */
    fun onResume() {
        // With no view model the method returns early, and shouldReload stays true for the next
        // resume.
        val searchViewModel = viewModel as SearchListingsViewModel? ?: return
        if (shouldReload) {
            shouldReload = false
            hideAllStates()
            // The reset runs before the refresh below, so the refresh works on the reloaded
            // search.
            searchViewModel.resetSearch()
        }
        // After a reload too: the refresh looks up the search's project, which the project button follows.
        searchViewModel.refreshSearch()
    }

    fun scrollToSelectedItem(selectedItem: Listing) {
        // Does nothing when there are no saved items.
        viewModel?.savedItems?.let { savedItems ->
            val index = savedItems.indexOfFirst { (it as ListingViewModel).classifiedId == selectedItem.id }
            search_listings_recycler_view.scrollToPosition(index)
        }
    }
}

/*
 * Connects a search results screen to its view model, which is taken from the hosting activity, so
 * the context must be an AppCompatActivity. When the model is set, onViewModelChanged builds the
 * listings and sort lists, wires the refresh, sort, project creation, hidden listings and info
 * controls, and fills labels from the model. After that the model reports changes by property
 * name, and onPropertyChanged turns each name into a UI update. Two flags drive the project
 * creation button, loading and shrunk, and loading wins: a shrink change is ignored while loading
 * is on.
 */
package com.valrolio.android.views.search.list

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.valrolio.android.R
import com.google.android.material.shape.ShapeAppearanceModel
import app.callbacks4.SearchResultsViewModel
import app.search.adapters.ResultsAdapter
import app.search.adapters.SortOptionsAdapter
import app.search.listings.BaseSearchListingsView
import app.search.listings.PaginationScrollListener
import app.service.SearchListingsViewModel
import ui.binding.BindingAdapters

class SearchListingsView(
    context: Context,
    attributeSet: AttributeSet
) : BaseSearchListingsView(context, attributeSet) {

    /**
     * Both adapters are lateinit and are only assigned in onViewModelChanged, so reading them
     * before a view model is bound throws UninitializedPropertyAccessException.
     */
    override lateinit var searchListingsAdapter: ResultsAdapter
    override lateinit var sortAdapter: SortOptionsAdapter

    companion object {
        /**
         * Used as the adapter position to scroll back to, so 0 means the first item of the
         * listings list.
         */
        const val INITIAL_STATE = 0
    }

    init {
        // ViewModelProviders scopes the model to the activity, so other views in the same activity
        // get the same instance; the cast throws ClassCastException for any other kind of context.
        viewModel = ViewModelProviders.of(this.context as AppCompatActivity).get(SearchResultsViewModel::class.java)
    }

    override fun onViewModelChanged(viewModel: SearchListingsViewModel) {
        // Every branch below assumes the concrete SearchResultsViewModel; any other
        // SearchListingsViewModel subtype makes this cast throw.
        val searchViewModel = viewModel as SearchResultsViewModel
        hasTwoPane = resources.getBoolean(R.bool.has_two_panes)
        searchListingsAdapter = ResultsAdapter(searchViewModel)
        search_listings_recycler_view.adapter = searchListingsAdapter
        val linearLayoutManager = LinearLayoutManager(context)
        search_listings_recycler_view.layoutManager = linearLayoutManager
        search_listings_recycler_view.addOnScrollListener(
            PaginationScrollListener(
                linearLayoutManager,
                searchViewModel::loadNextPageIfPossible,
                searchViewModel::onScrolled,
                searchViewModel::onTopScrolled
            )
        )
        // Assigning the listener replaces any earlier one, so only this view gets list item events
        // from the model.
        searchViewModel.listItems.listener = this::onSearchListingsEvent

        search_listings_sort_recycler_view.layoutManager = LinearLayoutManager(context)
        sortAdapter = SortOptionsAdapter(searchViewModel)
        search_listings_sort_recycler_view.adapter = sortAdapter
        searchViewModel.sortItems.listener = this::onSortEvent

        search_listings_swipe_refresh.setColorSchemeColors(context.getColor(R.color.colorSecondary))
        /**
         * this listener will be called when the user pulls the view to refresh the list of search listings
         */
        search_listings_swipe_refresh.setOnRefreshListener {
            (this.viewModel as SearchResultsViewModel?)?.resetSearch()
        }

        // Only the flag is flipped here; the sort list is actually shown or hidden in the
        // isSortViewVisible branch of onPropertyChanged.
        search_listings_sort_button.setOnClickListener {
            (this.viewModel as SearchListingsViewModel?)?.apply {
                isSortViewVisible = !isSortViewVisible
            }
        }

        search_listings_project_creation_button.setOnClickListener {
            searchViewModel.onProjectCreationClicked()
        }

        // Restores the scroll position the model kept, so a rebind returns to the item that was
        // selected before.
        search_listings_recycler_view.scrollToPosition(searchViewModel.selectedIndex)
        btn_search_hidden_listings.visibility =
            if (searchViewModel.isLorvaLinFeatureEnabled) View.VISIBLE else View.GONE

        btn_search_hidden_listings.setOnClickListener {
            searchViewModel.onHiddenListingsClicked()
        }

        btn_search_hidden_listings.text = searchViewModel.lorvaLinLabel
        search_listings_count.text = searchViewModel.totalCountLabel
        // The placeholder starts hidden, also over a model that already has listings; the
        // no-results state shows it once a search finds none.
        BindingAdapters.setVisible(search_listings_no_results_placeholder, false)

        search_listing_info_icon.setOnClickListener {
            (this.viewModel as SearchResultsViewModel?)?.onInfoIconClicked()
        }
    }

    /**
     * Each branch compares against the name of a Kotlin property reference, so renaming a property
     * keeps the match, except for the "shouldNotifyMastHeadLoaded" branch, which is a plain
     * string. Names that match no branch are ignored.
     */
    override fun onPropertyChanged(viewModel: SearchListingsViewModel, propertyName: String) {

        val searchViewModel = viewModel as SearchResultsViewModel

        when (propertyName) {
            // The hasListings branch below calls updateLoadingState for the same effect when
            // listings arrive.
            SearchResultsViewModel::listingsVisualState.name -> {
                updateLoadingState()
            }

            SearchResultsViewModel::totalCountLabel.name -> {
                search_listings_count.text = searchViewModel.totalCountLabel
            }

            SearchResultsViewModel::statusCode.name -> {
                showNetworkError()
            }

            SearchListingsViewModel::isSortViewVisible.name -> {
                (this.viewModel as SearchListingsViewModel?)?.apply {
                    search_listings_sort_recycler_view.visibility =
                        if (isSortViewVisible) View.VISIBLE else View.GONE
                }
            }

            /**
             * Project creation button graphic state changes:
             *      loading indicator,
             *      background tint,
             *      shape of the button
             */
            SearchResultsViewModel::isProjectCreationLoading.name -> {
                // When loading turns off, the tertiary tint and filled add icon come back and the
                // loader is hidden, but the pill shape and centred gravity set while loading stay
                // in place.
                val currentViewModel = this.viewModel as SearchResultsViewModel?
                if (currentViewModel != null) {
                    if (!currentViewModel.isProjectCreationLoading) {
                        search_listings_project_creation_button.backgroundTintList =
                            ColorStateList.valueOf(
                                context.getColor(R.color.colorTertiary)
                            )

                        search_listings_project_creation_button.setIconResource(R.drawable.ic_baseline_add_24)
                        BindingAdapters.setVisible(search_listings_project_creation_loader, false)
                        // This return leaves onPropertyChanged entirely, which is harmless only
                        // because nothing runs after the when.
                        return
                    }

                    BindingAdapters.setVisible(search_listings_project_creation_loader, true)
                    // Centring only happens when the button is extended. Note that
                    // applyProjectButtonGravity also shrinks the button, so a loading button
                    // always ends up collapsed.
                    if ((this.viewModel as SearchResultsViewModel?)?.isProjectButtonShrunk == false) {
                        applyProjectButtonGravity(Gravity.CENTER)
                    }

                    search_listings_project_creation_button.shapeAppearanceModel =
                        ShapeAppearanceModel.builder(
                            context,
                            R.style.pillStyle,
                            0
                        ).build()

                    search_listings_project_creation_button.backgroundTintList =
                        ColorStateList.valueOf(
                            context.getColor(R.color.secondaryColorPress)
                        )
                }
            }

            SearchListingsViewModel::isProjectButtonShrunk.name -> {
                // A shrink change that arrives while loading is dropped so that it cannot move or
                // expand the button under its loader.
                val currentViewModel = this.viewModel as SearchResultsViewModel?
                if (currentViewModel != null && currentViewModel.isProjectCreationLoading) {
                    return
                }

                val shrinkViewModel = this.viewModel as SearchResultsViewModel?
                if (shrinkViewModel != null) {
                    when (shrinkViewModel.isProjectButtonShrunk) {
                        true -> {
                            applyProjectButtonGravity(Gravity.END)
                        }
                        else -> {
                            val buttonLayoutParams =
                                search_listings_project_creation_button.layoutParams as CoordinatorLayout.LayoutParams
                            // The horizontal padding is given in dp and converted to pixels by
                            // screen density; at density 2.0 this becomes 32 px left and 40 px
                            // right.
                            search_listings_project_creation_button.setPadding(
                                (16 * context.resources.displayMetrics.density).toInt(),
                                0,
                                (20 * context.resources.displayMetrics.density).toInt(),
                                0
                            )

                            // Moves the button back once the extend animation has started
                            postDelayed(
                                { buttonLayoutParams.gravity = Gravity.CENTER or Gravity.BOTTOM },
                                120
                            )
                            // extend runs right away, while the gravity change above runs 120 ms
                            // later on the view's message queue.
                            search_listings_project_creation_button.extend()
                        }
                    }
                }
            }

            // Each change of this flag resets the button to its default look (primary tint,
            // outline add icon, full style shape), whatever the loading state was.
            SearchResultsViewModel::shouldDisplayProjectButton.name -> {
                val currentViewModel = this.viewModel as SearchResultsViewModel?
                if (currentViewModel != null) {
                    BindingAdapters.setVisible(search_listings_project_creation_button, currentViewModel.shouldDisplayProjectButton)
                    search_listings_project_creation_button.setIconResource(R.drawable.ic_outline_add_24)
                    search_listings_project_creation_button.backgroundTintList =
                        ColorStateList.valueOf(context.getColor(R.color.colorPrimary))
                    search_listings_project_creation_button.shapeAppearanceModel = ShapeAppearanceModel.builder(
                        context,
                        R.style.fullStyle,
                        0
                    ).build()
                }
            }

            "shouldNotifyMastHeadLoaded" -> {
                // True only when the first visible position is exactly 1, meaning the list sits
                // one item below the top; positions 0 or 2 and above leave it false.
                val isMastHeadDisplayed =
                    (search_listings_recycler_view.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() ==
                            1

                val isSearchPending =
                    ((this.viewModel as SearchResultsViewModel?)?.isSearchPending ?: false)

                // isSearchPending is set before the scroll starts, so a repeated notification
                // during the scroll does not scroll again; a null model counts as not pending.
                if (isMastHeadDisplayed and !isSearchPending) {
                    (this.viewModel as SearchResultsViewModel?)?.isSearchPending = true
                    search_listings_recycler_view.smoothScrollToPosition(INITIAL_STATE)
                }
            }
            SearchResultsViewModel::lorvaLinLabel.name -> {
                btn_search_hidden_listings.text = viewModel.lorvaLinLabel
            }
            SearchResultsViewModel::isLorvaLinFeatureEnabled.name -> {
                btn_search_hidden_listings.visibility =
                if (viewModel.isLorvaLinFeatureEnabled) View.VISIBLE else View.GONE
            }
            // The button stays visible only when there are listings and the model allows it, so an
            // empty result hides it whatever shouldDisplayProjectButton says.
            SearchResultsViewModel::hasListings.name -> {
                if (viewModel.hasListings) {
                    updateLoadingState()
                } else {
                    showNoResults()
                }

                BindingAdapters.setVisible(search_listings_project_creation_button, 
                    viewModel.hasListings && viewModel.shouldDisplayProjectButton
                )
            }
            else -> {
                // Do nothing
            }
        }
    }

    // Anchors the project button at the bottom with the given horizontal gravity
    fun applyProjectButtonGravity(gravity: Int) {
        with(search_listings_project_creation_button) {
            with(layoutParams as CoordinatorLayout.LayoutParams) {
                // BOTTOM is always added to the horizontal gravity, so END places the button at
                // the bottom right and CENTER at the bottom centre.
                this.gravity = gravity or Gravity.BOTTOM
                // Assigning the params back through the setter lets the view pick up the changed
                // gravity; changing the field alone does not request a new layout.
                layoutParams = this
            }
            // Every call collapses the button, whichever gravity was given.
            search_listings_project_creation_button.shrink()
        }
    }
}

/*
 * Binds a FavoritesViewModel, scoped to the host activity, into the shared search-listings layout:
 * a paged results list, a sort-options list, swipe-to-refresh, a sort button and a count label.
 * onViewModelChanged builds the adapters and listeners once a model is given. After that,
 * onPropertyChanged matches the changed property's Kotlin name and updates only the part of the
 * screen it concerns. The sort panel opens or closes either at once from the button or 250 ms
 * later through shouldToggleSortViewWithDelay. Removals can be undone from a snackbar, and when
 * that snackbar closes temporaryRemovedCount goes back to 0.
 */
package com.valrolio.android.views.favorites.list

import app.search.adapters.ResultsAdapter
import app.search.adapters.SortOptionsAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.valrolio.android.R
import ui.binding.BindingAdapters
import app.favorites2.FavoritesViewModel
import app.search.listings.BaseSearchListingsView
import app.search.listings.PaginationScrollListener
import app.service.SearchListingsViewModel

class FavoriteListingsView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet
) : BaseSearchListingsView(context, attrs) {

  override lateinit var searchListingsAdapter: ResultsAdapter
  override lateinit var sortAdapter: SortOptionsAdapter

  init {
    // The cast throws unless the context is an AppCompatActivity; the model is scoped to that
    // activity, so other views in the same activity get the same FavoritesViewModel instance.
    viewModel = ViewModelProvider(this.context as AppCompatActivity)[FavoritesViewModel::class.java]
  }

  override fun onViewModelChanged(viewModel: SearchListingsViewModel) {
    // The cast throws ClassCastException for any other SearchListingsViewModel; after it, the
    // parameter is smart-cast to FavoritesViewModel for the rest of the method.
    viewModel as FavoritesViewModel
    hasTwoPane = resources.getBoolean(R.bool.two_pane)
    // On a two-pane layout the model is told a selection is pending; on a single pane it is set to
    // false.
    viewModel.isSelectionPending = hasTwoPane
    searchListingsAdapter = ResultsAdapter(viewModel)
    search_listings_recycler_view.adapter = searchListingsAdapter
    val linearLayoutManager = LinearLayoutManager(context)
    search_listings_recycler_view.layoutManager = linearLayoutManager
    // Paging and scroll tracking are delegated to the model through method references; the fourth
    // callback is an empty lambda.
    search_listings_recycler_view.addOnScrollListener(
      PaginationScrollListener(
        linearLayoutManager,
        viewModel::loadNextPageIfPossible,
        viewModel::onScrolled,
        {},
      )
    )
    // The listener is assigned, not added, so a later call replaces the previous one.
    viewModel.listItems.listener = ::onSearchListingsEvent
    val manager = LinearLayoutManager(context)
    search_listings_sort_recycler_view.layoutManager = manager
    sortAdapter = SortOptionsAdapter(viewModel)
    search_listings_sort_recycler_view.adapter = sortAdapter
    // The sort options show only once asked for (the isSortViewVisible branch below).
    search_listings_sort_recycler_view.visibility = if (viewModel.isSortViewVisible) View.VISIBLE else View.GONE
    viewModel.sortItems.listener = ::onSortEvent
    with(search_listings_swipe_refresh) {
      setColorSchemeColors(this@FavoriteListingsView.context.getColor(R.color.brand_primary))
      // The refresh handler reads this.viewModel when it fires, not the parameter, so a null model
      // makes the pull a no-op.
      setOnRefreshListener {
        (this@FavoriteListingsView.viewModel as FavoritesViewModel?)?.resetSearch()
      }
    }

    BindingAdapters.setVisible(search_listings_project_creation_button, false)

    search_listings_sort_button.setOnClickListener {
      displayVisibleSearchElementsWithAnimation()
    }
    // Restores the list position to the model's selectedIndex after the adapter is rebuilt.
    search_listings_recycler_view.scrollToPosition(viewModel.selectedIndex)
  }

  override fun onPropertyChanged(viewModel: SearchListingsViewModel, propertyName: String) {
    viewModel as FavoritesViewModel
    when {
      propertyName.equals(FavoritesViewModel::listingsVisualState.name) -> {
        updateLoadingState()
      }
      propertyName.equals(FavoritesViewModel::visibleCount.name) -> {
        val searchResultsViewModel = this.viewModel
        // The label changes only for a positive count; at 0 the previous text stays. For example,
        // visibleCount 3 picks the plural form for 3 and formats 3 into it.
        if (searchResultsViewModel != null && searchResultsViewModel.visibleCount > 0) {
          search_listings_count.text = resources.getQuantityString(
            R.plurals.search_listings_count,
            searchResultsViewModel.visibleCount,
            searchResultsViewModel.visibleCount
          )
        }
      }
      propertyName.equals(FavoritesViewModel::statusCode.name) -> {
        showNetworkError()
      }
      propertyName.equals(FavoritesViewModel::isSortViewVisible.name) -> {
        val searchResultsViewModel = this.viewModel
        if (searchResultsViewModel != null) {
          search_listings_sort_recycler_view.visibility =
            if (searchResultsViewModel.isSortViewVisible) View.VISIBLE else View.GONE
        }
      }
      propertyName.equals(FavoritesViewModel::shouldToggleSortViewWithDelay.name) -> {
        // The delay is 250 ms, and the value copied is whatever shouldToggleSortViewWithDelay
        // holds when the delay ends, not when it was posted.
        postDelayed(
          {
            viewModel.isSortViewVisible = viewModel.shouldToggleSortViewWithDelay
          },
          250
        )
      }
      propertyName.equals(FavoritesViewModel::undoSnackBarSize.name) -> {
        val favoritesViewModel = this.viewModel as FavoritesViewModel?
        if (favoritesViewModel != null) {
          // The message uses the plural form for undoSnackBarSize. The action calls undoCount. Any
          // dismissal, including the one caused by tapping the action, resets
          // temporaryRemovedCount to 0.
          Snackbar
            .make(
              getView(),
              getView().resources.getQuantityString(
                R.plurals.favorites_undo_delete,
                favoritesViewModel.undoSnackBarSize,
                favoritesViewModel.undoSnackBarSize
              ),
              Snackbar.LENGTH_LONG
            ).apply {
              setAction(this@FavoriteListingsView.getView().resources.getText(R.string.favorites_undo_label)) {
                (this@FavoriteListingsView.viewModel as FavoritesViewModel?)?.undoCount()
              }
              addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                  (this@FavoriteListingsView.viewModel as FavoritesViewModel?)?.temporaryRemovedCount = 0
                }
              })
              show()
            }
        }
      }
    }
  }

  /**
   * The sort button shows or hides the sort options (drawn by the isSortViewVisible branch above).
   */
  private fun displayVisibleSearchElementsWithAnimation() {
    viewModel?.apply { isSortViewVisible = !isSortViewVisible }
  }

}

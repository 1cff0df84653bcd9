/*
 * Opens the search screen for a given set of criteria. It saves the criteria as the last search,
 * marks the activity to add to the back stack, and shows the fragment tagged "SearchFragment". The
 * existing fragment is reused if the fragment manager holds one; otherwise a new one is created.
 * Both paths give the fragment the same arguments: a sort type and a reload flag set to true.
 */
package navigation

import tracking.ActionSource
import android.os.Bundle
import com.valrolio.android.features.main.view.MainActivity
import search.criteria.SearchCriteria
import app.remote.api.ListingStatusStore
import app.remote.api.Navigator
import search.ui.SearchFragment

class ListingSearchNavigator(
        val searchCriteriaStore: ListingStatusStore, val mainActivity: MainActivity,
        val sortOrderProvider: Navigator) {
    fun showSearchWithCriteria(listingSearchCriteria: SearchCriteria, actionSource: ActionSource) {
        searchCriteriaStore.saveLastSearch(listingSearchCriteria)
        mainActivity.addToBackStack = true
        val searchFragment = mainActivity.supportFragmentManager.findFragmentByTag("SearchFragment")
        // SORT_TYPE carries the ordinal of actionSource, so reordering ActionSource's constants
        // changes the number the fragment receives.
        val sortType = actionSource.ordinal
        if (searchFragment != null) {
            val bundle = Bundle()
            bundle.putInt("SORT_TYPE", sortType)
            bundle.putBoolean("SHOULD_RELOAD_SEARCH", true)
            // This replaces the found fragment's whole argument bundle. The androidx Fragment
            // setArguments throws IllegalStateException if the fragment is attached and its state
            // has already been saved.
            searchFragment.setArguments(bundle)
            mainActivity.showFragment(searchFragment, "SearchFragment")
            return
        }
        val bundle = Bundle()
        bundle.putInt("SORT_TYPE", sortType)
        bundle.putBoolean("SHOULD_RELOAD_SEARCH", true)
        val newSearchFragment = SearchFragment()
        newSearchFragment.setArguments(bundle)
        mainActivity.showFragment(newSearchFragment, "SearchFragment")
    }
}

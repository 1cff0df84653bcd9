/*
 * Runnable that reads the view model's location repository and formats the class name and search
 * criteria as local strings.
 */
package app.listing.ui

import search.criteria.SearchCriteria
import java.lang.Runnable
import java.util.Objects

class ScreenTrackingTask(val mViewModel: RefineSearchViewModel, val SEARCH_FILTER: SearchCriteria) : Runnable {

    override fun run() {
        val placesManager = mViewModel.locationRepository
        val tagName = RefineSearchViewModel::class.simpleName
        val message = Objects.toString(SEARCH_FILTER)
    }
}

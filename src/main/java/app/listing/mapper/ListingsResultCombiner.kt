/*
 * Combines freshly fetched listings with the criteria that produced them into project data marked
 * SUCCESS.
 */
package app.listing.mapper

import app.home.data.HomeProjectData
import app.listing5.Listing
import io.reactivex.functions.BiFunction
import search.criteria.SearchCriteria
import state.ProjectState

class ListingsResultCombiner: BiFunction<List<Listing>, SearchCriteria, HomeProjectData> {

    /**
     * The update date is the wall-clock time in milliseconds at which apply runs.
     */
    override fun apply(listings: List<Listing>, listingSearchCriteria: SearchCriteria): HomeProjectData = HomeProjectData(

        dataState = ProjectState.SUCCESS,
        listingSearchCriteria = listingSearchCriteria,
        listings = listings,
        lastListingsUpdateDate = System.currentTimeMillis(),
    )
}

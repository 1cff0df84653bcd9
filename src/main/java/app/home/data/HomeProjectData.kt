/*
 * Holds a project's state, search criteria, listings and the listings' last update time.
 */
package app.home.data

data class HomeProjectData(
    val dataState: state.ProjectState,
    val listingSearchCriteria: search.criteria.SearchCriteria,
    val listings: List<app.listing5.Listing>,
    val lastListingsUpdateDate: Long
)

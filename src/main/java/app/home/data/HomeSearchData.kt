/*
 * Wraps a single listing search criteria for use in home data.
 */
package app.home.data

data class HomeSearchData(
    val listingSearchCriteria: search.criteria.SearchCriteria
)

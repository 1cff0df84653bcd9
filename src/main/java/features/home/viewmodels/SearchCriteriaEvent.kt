/*
 * Home event carrying search criteria, pushed when a search's listing status updates.
 */
package features.home.viewmodels

import search.criteria.SearchCriteria

class SearchCriteriaEvent(
    val listingSearchCriteria: SearchCriteria
) : HomeEvent()

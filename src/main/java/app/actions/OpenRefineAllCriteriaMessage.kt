package app.actions

import search.criteria.SearchCriteria

/**
 * Asks the refine screen to show all its criteria for these search criteria.
 */
class OpenRefineAllCriteriaMessage(val listingSearchCriteria: SearchCriteria)

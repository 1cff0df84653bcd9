/*
 * Action carrying a SearchCriteria value under the listingSearchCriteria property.
 */
package app.actions

import state.Action
import search.criteria.SearchCriteria

class SearchCriteriaSubmitted(val listingSearchCriteria: SearchCriteria): Action()

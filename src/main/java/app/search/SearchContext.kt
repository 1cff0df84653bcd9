/*
 * The source of the criteria for the search on screen.
 */
package app.search

import search.criteria.SearchCriteria

/**
 * The search being shown: its current criteria.
 */
interface SearchContext {

    val currentCriteria: SearchCriteria
}

/*
 * Reads the store on every access, so it always reflects the last saved search.
 */
package app.search

import app.remote.api.ListingStatusStore
import search.criteria.SearchCriteria

/**
 * The search being shown is the last one stored: the navigator saves the criteria before the
 * search screen loads.
 */
class LastSearchContext(private val store: ListingStatusStore) : SearchContext {

    override val currentCriteria: SearchCriteria
        get() = store.lastSearch
}

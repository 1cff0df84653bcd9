/*
 * Converts a SearchV8 from the older version into criteria plus a last-consultation time.
 */
package search.params

import app.search4.SearchFilters
import search.criteria.SearchCriteria
import search.model.SearchV8

/**
 * One search of the older version's history as the current app keeps it: its criteria, mapped the
 * way the older version's searches are, and the time it was last consulted.
 */
class SearchParams(
    val criteria: SearchCriteria,
    val lastConsultation: Long
) {
    companion object {
        /**
         * The criteria come from SearchFilters.SearchMapper, and the millisecond timestamp is
         * copied unchanged.
         */
        fun from(search: SearchV8) =
            SearchParams(SearchFilters.SearchMapper.toSearchParams(search), search.lastConsultationTimestampMillis)
    }
}

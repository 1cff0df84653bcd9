/*
 * Stores search criteria with an id and added time; the criteria can be reassigned.
 */
package app.listing.store

import search.criteria.SearchCriteria

data class SearchEntity(
    val id: String,

    var listingSearchCriteria: SearchCriteria,

    val dateAdded: Long
)

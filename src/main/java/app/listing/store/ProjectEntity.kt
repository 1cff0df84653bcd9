/*
 * Holds a saved search project: its criteria, when it was added, a project id, a deleted flag and
 * its last listings with their update time.
 */
package app.listing.store

import app.listing5.Listing
import search.criteria.SearchCriteria

data class ProjectEntity(
    val id: String,

    val listingSearchCriteria: SearchCriteria,

    val dateAdded: Long,

    val projectId: String = "",

    val deleted: Boolean = false,

    val lastListings: List<Listing>? = emptyList(),

    val lastListingsUpdateDate: Long = 0L
)

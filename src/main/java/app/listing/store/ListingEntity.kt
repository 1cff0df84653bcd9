/*
 * Pairs a stored listing with its id and the time it was added.
 */
package app.listing.store

import app.listing5.Listing

data class ListingEntity(
    val id: String,

    val listing: Listing,

    val dateAdded: Long
)

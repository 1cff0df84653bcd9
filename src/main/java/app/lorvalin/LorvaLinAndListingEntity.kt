/*
 * Pairs a LorvaLinEntity with its ListingEntity, and getAll emits lists of these pairs.
 */
package app.lorvalin

import app.listing.store.ListingEntity

data class LorvaLinAndListingEntity(
    val lorvaLinEntity: LorvaLinEntity,
    val listingEntity: ListingEntity
)

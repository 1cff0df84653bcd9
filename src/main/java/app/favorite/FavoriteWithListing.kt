/*
 * Pairs one favorite row with one listing row, compared by value.
 */
package app.favorite

import app.listing.store.ListingEntity

data class FavoriteWithListing(
    val favoriteEntity: FavoriteEntity,
    val listingEntity: ListingEntity
)

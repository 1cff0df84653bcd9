package app.actions

/**
 * A listing was removed from the favourites.
 */
class FavoriteDeletedMessage(val listingId: String)

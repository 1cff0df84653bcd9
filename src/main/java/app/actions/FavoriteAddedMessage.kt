package app.actions

import app.listing5.Listing

/**
 * A listing was added to the favourites.
 */
class FavoriteAddedMessage(val listing: Listing)

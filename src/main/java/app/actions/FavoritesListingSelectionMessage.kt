package app.actions

import app.listing5.Listing

/**
 * A listing was selected in the favourites list.
 */
class FavoritesListingSelectionMessage(val item: Listing)

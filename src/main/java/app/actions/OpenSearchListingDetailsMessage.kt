package app.actions

import app.listing5.Listing

/**
 * A search result was opened: the listing, its position in the results and whether the row stays
 * selected.
 */
class OpenSearchListingDetailsMessage(val item: Listing, val position: Int, val selected: Boolean)

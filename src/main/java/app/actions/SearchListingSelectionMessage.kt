package app.actions

import app.listing5.Listing

/**
 * A listing was selected in the search results.
 */
class SearchListingSelectionMessage(val item: Listing)

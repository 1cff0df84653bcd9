package app.actions

/**
 * Clears the selected row of the search results.
 */
class SearchListingsClearSelectionMessage

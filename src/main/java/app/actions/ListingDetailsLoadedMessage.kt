package app.actions

/**
 * The details of a listing were shown.
 */
class ListingDetailsLoadedMessage(val listingId: String)

package app.actions

/**
 * The advertiser of a listing was contacted from its details.
 */
class ListingDetailsContactedMessage(val listingId: String)

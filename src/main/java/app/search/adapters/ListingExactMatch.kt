package app.search.adapters

/**
 * The listing a row's hide button is about: its id, zip code and rooms count.
 */
data class ListingExactMatch(
    val listingId: String,
    val zipCode: String,
    val rooms: Int
)

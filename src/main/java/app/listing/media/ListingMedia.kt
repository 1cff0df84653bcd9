/*
 * Holds one photo of a listing at a given position; type is fixed to PHOTO, and equality compares
 * only listingId, url and index.
 */
package app.listing.media

data class ListingMedia(
    val listingId : String,
    val url: String,
    val index: Int
) {
    val type = MediaType.PHOTO

    override fun hashCode(): Int =
        ((listingId.hashCode() * 31 + url.hashCode()) * 31 + type.hashCode()) * 31 + index.hashCode()

    override fun toString(): String =
        "ListingMediaData(listingId=$listingId, url=$url, type=$type, index=$index)"
}

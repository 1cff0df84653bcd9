/*
 * Bundles a listing's media list with whether it has a video.
 */
package app.listing.media

data class ListingMediasData(
    val medias: kotlin.collections.List<app.listing.media.ListingMedia>,
    val hasVideo: Boolean,
    val listingId: String
)

/*
 * Enumerates listing media kinds; PHOTO is the only kind it declares.
 */
package app.listing.media

/**
 * The kind of a listing media.
 */
enum class MediaType {
    PHOTO
}

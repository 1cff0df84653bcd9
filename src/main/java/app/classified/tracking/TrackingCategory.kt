package app.classified.tracking

/**
 * What a tracking event is about.
 */
enum class TrackingCategory(val value: String) {
    DISPLAY_DETAIL("display_detail"),
    FAVORITE("favorite")
}

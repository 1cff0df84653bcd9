package app.classified.tracking

/**
 * Where the user was when the event happened.
 */
enum class TrackingLabel(val value: String) {
    DEEPLINK("deeplink"),
    CLASSIFIED_DETAIL("classified_detail")
}

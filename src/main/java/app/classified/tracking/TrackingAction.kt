package app.classified.tracking

/**
 * What the user did.
 */
enum class TrackingAction(val value: String) {
    OPENING("opening"),
    REMOVE("remove")
}

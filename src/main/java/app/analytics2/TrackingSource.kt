/*
 * Names the screens a listing event can come from, each with its list name.
 */
package app.analytics2

/**
 * The screen a listing event comes from; [source] names the list in the event's items.
 */
enum class TrackingSource(val source: String) {
    CLASSIFIED_DETAIL("classified_detail"),
    ACCOUNT_FAVORITES("account_favorites")
}

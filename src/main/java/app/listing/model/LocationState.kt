/*
 * Five search button states: no location, loading, a count, no result, error.
 */
package app.listing.model

/**
 * State of the refine screen's search button. The order is the one the button text follows: idle
 * (no location yet), loading, the result count, no result and error.
 */
enum class LocationState {
    STATE_NO_LOCATION,
    STATE_LOADING,
    STATE_COUNT,
    STATE_NO_RESULTS,
    STATE_ERROR
}

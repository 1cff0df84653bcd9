/*
 * Declares one call that takes a data map, which may be null.
 */
package trackingclient

/**
 * A tracking client the custom tags' data is sent to.
 */
interface TrackingClient {
    fun track(data: Map<String, Any>?)
}

/*
 * Holds a session id, a timestamp and extra string keys for an event.
 */
package app.telemetry

data class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, String>
)

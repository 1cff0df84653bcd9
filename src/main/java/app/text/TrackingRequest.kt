package app.text

import com.google.gson.annotations.SerializedName

/**
 * The body of a tracking request: the events it sends.
 */
data class TrackingRequest(
    @SerializedName("events") val events: List<TrackingEvent>
)

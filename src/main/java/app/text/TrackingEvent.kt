package app.text

import com.google.gson.annotations.SerializedName

/**
 * One tracking event about a classified: what happened (category, action, label) and when (UTC).
 */
data class TrackingEvent(
    @SerializedName("category") val category: String,
    @SerializedName("action") val action: String,
    @SerializedName("label") val label: String,
    @SerializedName("date") val date: String,
    @SerializedName("classified") val classified: ClassifiedRef
)

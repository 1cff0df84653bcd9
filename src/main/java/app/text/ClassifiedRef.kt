package app.text

import com.google.gson.annotations.SerializedName

/**
 * The classified (listing) an event is about.
 */
data class ClassifiedRef(
    @SerializedName("id") val id: String
)

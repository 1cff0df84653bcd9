/*
 * Holds an optional maximum and minimum area read from JSON.
 */
package search.model

import com.google.gson.annotations.SerializedName

data class Area (
        @SerializedName("max")
        val max: Int?,
        @SerializedName("min")
        val min: Int?
)

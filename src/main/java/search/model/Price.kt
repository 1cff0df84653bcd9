/*
 * Holds an optional maximum and minimum price read from JSON.
 */
package search.model

import com.google.gson.annotations.SerializedName

data class Price (
        @SerializedName("max")
        val max: Int?,
        @SerializedName("min")
        val min: Int?
)

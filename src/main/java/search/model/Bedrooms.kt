package search.model

import com.google.gson.annotations.SerializedName

/**
 * Least number of bedrooms the search asks for.
 */
data class Bedrooms(
        @SerializedName("value")
        val value: Double?
)

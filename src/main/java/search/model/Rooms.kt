package search.model

import com.google.gson.annotations.SerializedName

/**
 * Least number of rooms the search asks for.
 */
data class Rooms(
        @SerializedName("value")
        val value: Double?
)

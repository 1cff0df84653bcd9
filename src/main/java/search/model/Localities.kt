/*
 * Wraps the list of localities held inside the criterion.
 */
package search.model

import com.google.gson.annotations.SerializedName

data class Localities(
        @SerializedName("localities")
        val localities: List<Locality>
)

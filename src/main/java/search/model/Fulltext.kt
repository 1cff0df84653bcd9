/*
 * Wraps the free-text identifiers stored under the JSON key "identifiers".
 */
package search.model

import com.google.gson.annotations.SerializedName

data class Fulltext(
        @SerializedName("identifiers")
        val identifiers: List<String>
)

/*
 * Describes one locality; the JSON keys "identifier" and "postCode" map to id and zipCode, and
 * zipCode may be null.
 */
package search.model

import com.google.gson.annotations.SerializedName

data class Locality(
        @SerializedName("identifier")
        val id: String,
        @SerializedName("level")
        val level: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("postCode")
        val zipCode: String?
)

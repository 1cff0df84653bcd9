/*
 * Lists the integer identifiers of the selected property types.
 */
package search.model

import com.google.gson.annotations.SerializedName

data class PropertyTypes(
        @SerializedName("identifiers")
        val identifiers: List<Int>
)

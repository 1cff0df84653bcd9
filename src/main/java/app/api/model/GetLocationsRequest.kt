/*
 * Batch request body carrying several location lookups; empty list by default.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class GetLocationsRequest(
        @SerializedName("locations") val locations: List<GetLocationRequest> = listOf()
)

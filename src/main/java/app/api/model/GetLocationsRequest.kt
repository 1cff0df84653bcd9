package app.api.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Defaults to an empty list, so an empty request is still valid.
 */
data class GetLocationsRequest(
        @JsonKey("locations") val locations: List<GetLocationRequest> = listOf()
)

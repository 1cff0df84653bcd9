package app.api.model

import json.JsonKey

/**
 * Defaults to an empty list, so an empty request is still valid.
 */
data class GetLocationsRequest(
        @JsonKey("locations") val locations: List<GetLocationRequest> = listOf()
)

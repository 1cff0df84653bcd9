package app.api.model

import app.listing5.LocationPlace
import json.JsonKey

/**
 * A response without locations yields an empty list.
 */
data class GetLocationsResponse(@JsonKey("locations") var locations: List<LocationPlace> = listOf())

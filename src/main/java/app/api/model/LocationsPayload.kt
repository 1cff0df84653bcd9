package app.api.model

import app.listing5.LocationPlace
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Defaults to an empty list, and the setter is private.
 */
class LocationsPayload {

    @field:JsonKey("locations") var locations: List<LocationPlace> = listOf()
        private set
}

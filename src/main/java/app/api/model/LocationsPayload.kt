/*
 * Gson-read list of location places, read-only to callers and empty by default.
 */
package app.api.model

import app.listing5.LocationPlace
import com.google.gson.annotations.SerializedName

class LocationsPayload {

    @field:SerializedName("locations") var locations: List<LocationPlace> = listOf()
        private set
}

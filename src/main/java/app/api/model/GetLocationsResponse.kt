/*
 * Gson response holding resolved location places; starts as an empty list.
 */
package app.api.model

import app.listing5.LocationPlace
import com.google.gson.annotations.SerializedName

data class GetLocationsResponse(@SerializedName("locations") var locations: List<LocationPlace> = listOf())

/*
 * Two server calls for places. Each is answered through its own handler and returns an HttpCall
 * for cancelling.
 */
package app.remote.api

import app.api.model.GetLocationsRequest
import app.api.model.LocationSearchState
import app.listing.ui.ResponseHandler
import http.HttpCall
import locations.LocationSearchHandler

/**
 * Locations: search by text, and the places of given ids.
 */
interface LocationApi {

    fun searchLocations(search: LocationSearchState, callback: LocationSearchHandler): HttpCall

    fun getLocations(request: GetLocationsRequest, handler: ResponseHandler): HttpCall
}

/*
 * Sends location searches and location lookups over the ApiHub HTTP client, with kind passed
 * through to ApiHub. Each request gets a callback object that holds this client, rather than an
 * inline lambda. This lets the callback report a failed response through handleError before
 * forwarding it.
 */
package app.remote.api

import app.api.model.GetLocationsRequest
import app.api.model.GetLocationsResponse
import app.api.model.LocationSearchState
import app.api.model.LocationsPayload
import app.listing.ui.ResponseHandler
import app.mappers.ApiHub
import http.HttpCall
import locations.LocationSearchHandler
import android.util.Log
import com.google.gson.Gson

class LocationApiClient(kind: Int) : ApiHub(kind), LocationApi {

    /**
     * Logs the state as JSON, then sends it to the locations search path. The response arrives
     * through LocationSearchCallback.
     */
    override fun searchLocations(search: LocationSearchState, callback: LocationSearchHandler): HttpCall {
        Log.d("LocationApiClient", "searchLocations: ${Gson().toJson(search)}")
        return httpClient().send<LocationsPayload>(
            LocationsPayload::class,
            "v2/locations/search",
            search,
            HashMap(),
            LocationSearchCallback(this, callback)
        )
    }

    /**
     * Follows the same flow as searchLocations, but the response goes to LocationsCallback and the
     * given ResponseHandler.
     */
    override fun getLocations(request: GetLocationsRequest, handler: ResponseHandler): HttpCall {
        Log.d("LocationApiClient", "getLocations: ${Gson().toJson(request)}")
        return httpClient().send<GetLocationsResponse>(
            GetLocationsResponse::class,
            "v2/locations/getlocations",
            request,
            HashMap(),
            LocationsCallback(this, handler)
        )
    }
}

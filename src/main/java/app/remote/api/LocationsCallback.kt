/*
 * Callback for getLocations. It sends a failed response to the client's handleError and then
 * always forwards the response to the ResponseHandler.
 */
package app.remote.api

import app.api.model.GetLocationsResponse
import app.listing.ui.ResponseHandler
import app.rest.HttpResponse

class LocationsCallback(
    private val locationClient: LocationApiClient,
    private val callback: ResponseHandler
) : (HttpResponse<GetLocationsResponse>) -> Unit {

    override fun invoke(response: HttpResponse<GetLocationsResponse>) {
        if (!response.isSuccessful()) {
            locationClient.handleError(response)
        }
        callback.invoke(response)
    }
}

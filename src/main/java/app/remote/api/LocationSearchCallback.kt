/*
 * Callback for location searches. A failed response is first passed to the owning client's
 * handleError, and the handler is then invoked for every response, failed or not.
 */
package app.remote.api

import app.api.model.LocationsPayload
import app.rest.HttpResponse
import locations.LocationSearchHandler

class LocationSearchCallback(
    private val locationClient: LocationApiClient,
    private val callback: LocationSearchHandler
) : (HttpResponse<LocationsPayload>) -> Unit {

    override fun invoke(response: HttpResponse<LocationsPayload>) {
        if (!response.isSuccessful()) {
            locationClient.handleError(response)
        }
        callback.invoke(response)
    }
}

/*
 * HTTP response callback whose target and argument depend on kind: kind 0 dispatches a
 * PostResultTask to the UI dispatcher, and any other kind reports failures through ResponseErrors.
 */
package app.listing.ui

import app.listing5.LocationPlace
import app.locator.uiDispatcher
import app.rest.HttpResponse
import errors.ResponseErrors

class ResponseHandler(val kind: Int, val target: Any?, val argument: Any?) : Function1<HttpResponse<*>, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(httpResponse: HttpResponse<*>) {
        when (kind) {
            0 -> {
                uiDispatcher().dispatch(PostResultTask(httpResponse, target as RefineSearchViewModel, argument as List<LocationPlace>))
            }

            else -> {
                if (!httpResponse.isSuccessful()) {
                    ResponseErrors.handle(httpResponse)
                }
                (argument as (HttpResponse<*>) -> Unit).invoke(httpResponse)
            }
        }
    }
}

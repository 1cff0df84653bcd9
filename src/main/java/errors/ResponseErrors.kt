/*
 * handle only forwards the response to ApiHub.handleError. @JvmStatic lets Java call it as
 * ResponseErrors.handle.
 */
package errors

import app.mappers.ApiHub
import app.rest.HttpResponse

/**
 * Reports a failed response the way the API clients do (ApiHub.handleError).
 */
object ResponseErrors {

    @JvmStatic
    fun handle(response: HttpResponse<*>) {
        ApiHub.handleError(response)
    }
}

/*
 * Builds the HttpResponse of a failed request from its status, headers and body, together with a
 * RequestError.
 */
package http

import app.rest.HttpResponse
import errors.RequestError

/**
 * Base of the HTTP clients: builds the response of a failed request.
 */
abstract class BaseHttpClient {

    companion object {

        /**
         * A failed response with the given status, headers and raw body, whose error carries the
         * message (the exception's, when there is one).
         */
        @JvmStatic
        fun errorResponse(
            code: Int,
            message: String,
            headers: Map<String, String?>,
            body: ByteArray?,
            exception: Exception?,
        ): HttpResponse<String> {
            // The body bytes are decoded as UTF-8, and a null body stays null. The error's code is
            // always 1, whatever the HTTP status.
            val response = HttpResponse<String>(null, code, body?.let { String(it, Charsets.UTF_8) }, RequestError(1, exception?.message ?: message))
            response.headers = headers
            // The reason phrase is always the given message, even when the error carries the
            // exception's message.
            response.reasonPhrase = message
            return response
        }
    }
}

/*
 * Carries one request's outcome to its completion. Cancellation is read from the call handle, and
 * no handle means not cancelled.
 */
package app.rest

import errors.RequestError

/**
 * The outcome of a request: its status code, its body (raw text from the HTTP client, the decoded
 * value once the REST client has parsed it) and, on failure, an error.
 */
class HttpResponse<T>(
    var callHandle: CallHandle? = null,
    var statusCode: Int = 0,
    @JvmField var body: T? = null,
    var error: RequestError? = null,
) {
    var headers: Map<String, String?> = emptyMap()
    var reasonPhrase: String? = null
    var isOffline = false
    var extras: Map<String, Any?> = emptyMap()

    val code: Int
        get() = statusCode

    val isCancelled: Boolean
        get() = callHandle?.isCancelled() == true

    /**
     * Renamed for the JVM because the property's getter would clash with the isSuccessful()
     * function.
     */
    @get:JvmName("isSuccessfulValue")
    val isSuccessful: Boolean
        get() = isSuccessful()

    /**
     * A 204 with no error is successful; a 304, or a 200 with an error set, is not.
     */
    fun isSuccessful(): Boolean = error == null && statusCode in 200..299
}

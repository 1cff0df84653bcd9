package errors

/**
 * Why a request failed, with a code of the REST client (1: request or JSON error, 2:
 * authorization).
 */
data class RequestError(val code: Int, val message: String)

package app.connectivity

/**
 * A response with a non-2xx status code.
 */
class HttpError(val code: Int) : RuntimeException("HTTP $code")

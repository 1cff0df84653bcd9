package app.connectivity

/**
 * A response body that could not be read.
 */
class NetworkError(message: String?) : RuntimeException(message)

package app.rest

import http.HttpCall

/**
 * The handle of a call sent by the HTTP client.
 */
open class CallHandle : HttpCall()

package app.rest

import http.HttpCall

/**
 * The handle the REST client returns for a request it runs in the background.
 */
class RequestHandle : HttpCall()

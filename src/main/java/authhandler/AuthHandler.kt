package authhandler

import app.network.config.RequestFactory
import config.UrlConfig
import endpoint.EndpointConfig
import tokenstore.RequestInterceptor

/**
 * The auth settings of a networking component: its URLs, request factory, auth config and token
 * store.
 */
class AuthHandler(
    val urlConfig: UrlConfig,
    val requestFactory: RequestFactory,
    val authConfig: EndpointConfig,
    val tokenStore: RequestInterceptor
)

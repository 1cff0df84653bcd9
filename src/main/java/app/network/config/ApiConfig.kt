/*
 * Groups the URL, auth endpoint, Gson and interceptor settings for API calls, along with default
 * headers that declare JSON for both request and response.
 */
package app.network.config

import config.UrlConfig
import endpoint.EndpointConfig
import tokenstore.RequestInterceptor
import com.google.gson.Gson

class ApiConfig(
    val urlConfig: UrlConfig,
    requestFactory: RequestFactory?,
    val authConfig: EndpointConfig,
    val gson: Gson?,
    val requestInterceptor: RequestInterceptor?
) {
    val defaultHeaders = mapOf(
        "Accept" to "application/json",
        "Content-Type" to "application/json"
    )
}

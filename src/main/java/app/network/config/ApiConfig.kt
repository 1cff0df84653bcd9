package app.network.config

import app.network.endpoint.EndpointConfig
import app.network.interceptor.RequestInterceptor
import com.google.gson.Gson

class ApiConfig(
    val urlConfig: EndpointConfig,
    requestFactory: RequestFactory?,
    val authConfig: EndpointConfig,
    val gson: Gson?,
    val requestInterceptor: RequestInterceptor?
) {
    /**
     * Every request built from this config advertises and sends JSON unless a caller overrides
     * these headers.
     */
    val defaultHeaders = mapOf(
        "Accept" to "application/json",
        "Content-Type" to "application/json"
    )
}

/*
 * Builds a request through RequestFactory and lets the config's interceptor authorise it. It then
 * wraps the request in an OkHttp call that is not yet executed.
 */
package processing

import app.network.config.ApiConfig
import app.network.config.QueryParams
import app.network.config.RequestFactory
import okhttp3.Call
import okhttp3.OkHttpClient

/**
 * Makes the HTTP call of one service request: the URL from the base URL and the params, the
 * default JSON headers and, when auth is on, the stored bearer token of its environment.
 */
class RequestProcessor(
    private val queryParams: QueryParams,
    private val apiConfig: ApiConfig,
    private val httpClient: OkHttpClient
) {

    fun createCall(): Call {
        var request = RequestFactory().create(apiConfig.urlConfig.baseUrl, queryParams, apiConfig.defaultHeaders)
        val store = apiConfig.requestInterceptor
        if (store != null && apiConfig.authConfig.isAuthEnabled()) {
            // The environment comes from the extras as text parsed to Int. "2" gives 2; a missing
            // or non-numeric value gives null, and the request stays unauthorised.
            val env = apiConfig.authConfig.extras()["authorizationEnv"]?.toString()?.toIntOrNull()
            if (env != null) {
                request = store.authorize(request, env)
            }
        }
        return httpClient.newCall(request)
    }
}

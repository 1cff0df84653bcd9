package processing

import app.network.config.ApiConfig
import app.network.config.QueryParams
import app.network.config.RequestFactory
import okhttp3.Call
import okhttp3.OkHttpClient

/**
 * Makes the HTTP call of one service request: the URL from the base URL and the params, the
 * default JSON headers, and the stored bearer token added by the config's request interceptor.
 */
class RequestProcessor(
    private val queryParams: QueryParams,
    private val apiConfig: ApiConfig,
    private val httpClient: OkHttpClient
) {

    fun createCall(): Call {
        val request = RequestFactory().create(apiConfig.urlConfig.baseUrl, queryParams, apiConfig.defaultHeaders)
        val interceptor = apiConfig.requestInterceptor
        val client = if (interceptor == null) httpClient else httpClient.newBuilder().addInterceptor(interceptor).build()
        return client.newCall(request)
    }
}

/*
 * Supplies the OkHttp interceptors to add to the client.
 */
package providers

import okhttp3.Interceptor

/**
 * The interceptors the app adds to the REST client's HTTP calls.
 */
interface InterceptorProvider {
    fun interceptors(): List<Interceptor>
}

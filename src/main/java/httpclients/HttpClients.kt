/*
 * Derives a client through newBuilder, so it shares the base client's connection pool and
 * dispatcher and leaves the base client unchanged.
 */
package httpclients

import endpoint.EndpointConfig
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Derives a client from the base one (sharing its pool): the given interceptors, the config's
 * "allowRedirection" and "timeOutValue" (milliseconds), and the authenticator when there is one.
 */
object HttpClients {

    @JvmStatic
    fun create(
        client: OkHttpClient,
        interceptors: List<Interceptor>?,
        networkInterceptors: List<Interceptor>?,
        config: EndpointConfig,
        authenticator: Authenticator?
    ): OkHttpClient {
        val builder = client.newBuilder()
        interceptors?.forEach { builder.addInterceptor(it) }
        networkInterceptors?.forEach { builder.addNetworkInterceptor(it) }
        val defaults = config.getDefaults()
        (defaults["allowRedirection"] as? Boolean)?.let {
            builder.followRedirects(it)
            builder.followSslRedirects(it)
        }
        (defaults["timeOutValue"] as? Number)?.let { builder.callTimeout(it.toLong(), TimeUnit.MILLISECONDS) }
        authenticator?.let { builder.authenticator(it) }
        return builder.build()
    }
}

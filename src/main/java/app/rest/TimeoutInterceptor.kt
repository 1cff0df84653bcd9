package app.rest

import okhttp3.Response
import okhttp3.Interceptor
import java.util.concurrent.TimeUnit

/**
 * Sets a read timeout and a write timeout of 60 s each, 1000 * 60 = 60000 ms, on every call.
 */
internal class TimeoutInterceptor : Interceptor {
	override fun intercept(chain: Interceptor.Chain): Response {
		val connectivityTimeoutInMills = 1000 * 60L

		// Applies the read and write timeouts to the chain before proceeding
		// Timeouts can only be changed at the application level; OkHttp rejects the change in a
		// network interceptor.
		val readTimeoutChain = chain.withReadTimeout(connectivityTimeoutInMills.toInt(), TimeUnit.MILLISECONDS)
		return readTimeoutChain.withWriteTimeout(connectivityTimeoutInMills.toInt(), TimeUnit.MILLISECONDS).proceed(chain.request())
	}
}

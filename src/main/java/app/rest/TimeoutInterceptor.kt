package app.rest

import okhttp3.Response as A_2
import okhttp3.Interceptor as t_2

/**
 * Sets a read timeout and a write timeout of 60 s each, 1000 * 60 = 60000 ms, on every call.
 */
internal class TimeoutInterceptor : t_2 {
	override fun intercept(chain: t_2.Chain): A_2 {
		val connectivityTimeoutInMills = 1000 * 60L

		// Applies the read and write timeouts to the chain before proceeding
		val realChain = chain as Uh.f_2
		// Timeouts can only be changed at the application level; a chain with an exchange set
		// rejects the change.
		if (realChain.d != null) {
			throw IllegalStateException("Timeouts can't be adjusted in a network interceptor")
		}
		val readTimeoutChain = Uh.f_2.c(realChain, 0, null, null, Qh.b_2.b(connectivityTimeoutInMills, "readTimeout"), 0, 47)
		if (readTimeoutChain.d != null) {
			throw IllegalStateException("Timeouts can't be adjusted in a network interceptor")
		}
		return Uh.f_2.c(readTimeoutChain, 0, null, null, 0, Qh.b_2.b(connectivityTimeoutInMills, "writeTimeout"), 31).b(realChain.e)
	}
}

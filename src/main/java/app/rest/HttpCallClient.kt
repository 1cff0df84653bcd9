package app.rest

import okhttp3.Response as A_2
import okhttp3.Call as d_2
import okhttp3.Callback as e_2
import okhttp3.OkHttpClient as v_2
import okhttp3.Request as x_2
import okhttp3.RequestBody as y_2
import com.jallalor.core.ioc.IoC
import connectivity.ConnectivityResolver
import http.BaseHttpClient
import providers.InterceptorProvider
import app.ioc.ServiceResolver
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.SocketTimeoutException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Sends requests asynchronously and tracks each in-flight call so its handle can be returned with
 * the response.
 */
internal class HttpCallClient : BaseHttpClient(), HttpClient {
	private val configuration = ConnectivityResolver(21)
	private val lock = ReentrantLock()
	/**
	 * Built on first use so the IoC interceptor provider is only resolved once a request is
	 * actually sent; the shared client is reused for every later call.
	 */
	private val client: Lazy<v_2> = lazy {
		val httpClientConfiguration = IoC.resolve<InterceptorProvider>().interceptors()
		val baseClient = IoC.resolve<v_2>()
		val loggingInterceptor = bi.a_2(0).apply {
			c = bi.a_2.a_3.NONE
		}
		val builder = baseClient.a()
		httpClientConfiguration.forEach { configuration ->
			builder.a(configuration)
		}
		// Logging and timeout interceptors are added after the provided interceptors, so they run
		// later in the chain.
		builder.a(loggingInterceptor)
		builder.a(TimeoutInterceptor())
		builder.h = true
		return@lazy v_2(builder)
	}

	/**
	 * Guarded by lock: completion callbacks run on the client's threads while enqueueCall inserts
	 * from the caller's thread.
	 */
	private val calls = HashMap<d_2, CallHandle>()

	fun enqueueCall(
			request: x_2,
			completion: (HttpResponse<String>) -> Unit,
	): CallHandle {
		// When offline, no request is made; the completion runs synchronously with a 500 marked
		// offline.
		if (!ServiceResolver.connectivityService().isConnected()) {
			val response = BaseHttpClient.errorResponse(
				500,
				"Pas de connexion",
				HashMap<String, String>(),
				null,
				Exception(),
			)
			val cancelledHandle = CancelledHandle()
			response.callHandle = cancelledHandle
			response.isOffline = true
			completion(response)
			return cancelledHandle
		}
		val httpClient = client.value
		val call = Th.e_2(httpClient, request)
		val handle = CallReference()
		// The handle holds only a weak reference, so the call can be collected once finished.
		handle.call = WeakReference(call)

		// Registered before the call is started so a fast callback can always find and remove its
		// entry.
		lock.withLock {
			calls[call] = handle
		}

		call.B(object : e_2 {
			override fun a(call: d_2, response: A_2) {
				val headers = HashMap<String, String?>()
				response.f.let { headerList ->
					headerList.j().forEach { key ->
						headers[key] = headerList.t(key).firstOrNull()
					}
				}

				// The body is read fully into memory and closed here, so later code never touches
				// the stream.
				val body = response.g?.bytes().also { response.g?.close() }
				val success = response.d()
				val code = response.d
				val message = response.c

				if (!success) {
					val failedResponse = BaseHttpClient.errorResponse(
							code,
							message,
							headers,
							body,
							null)

					// Each branch removes the entry exactly once; the handle may be null if the
					// call was never registered.
					val c = lock.withLock { calls.remove(call) }
					failedResponse.callHandle = c
					completion(failedResponse)
					return
				}

				// A missing body becomes an empty string rather than null.
				val bodyString = body?.let {
					String(it, Charsets.UTF_8)
				} ?: ""

				val httpResponse = HttpResponse<String>(0)
				httpResponse.headers = headers
				httpResponse.reasonPhrase = message
				httpResponse.statusCode = code
				httpResponse.body = bodyString
				val c = lock.withLock { calls.remove(call) }
				httpResponse.callHandle = c
				completion(httpResponse)
			}

			override fun b(call: d_2, e: IOException) {
				// A fallback handle stands in when the call was not tracked, keeping the
				// cancellation check below non-null.
				val h = lock.withLock { calls.remove(call) } ?: CallHandle()
				// Cancelled calls get no completion at all.
				if (h.isCancelled()) return

				// Timeouts get a distinct message but, unlike other failures, carry no call
				// handle.
				if (e is SocketTimeoutException) {
					completion(BaseHttpClient.errorResponse(
							500,
							"Timed out",
							HashMap<String, String>(),
							null,
							e,
					))
					return
				}

				val failedResponse = BaseHttpClient.errorResponse(
						500,
						"Une exception inattendue est survenue lors de l'exécution de la requête HTTP",
						HashMap<String, String>(),
						null,
						e,
				).apply {
					this.callHandle = h
				}
				completion(failedResponse)
			}
		})

		return handle
	}

	override fun post(
			url: String,
			dataString: String,
			headers: HashMap<String, String>,
			completion: (HttpResponse<String>) -> Unit,
	): CallHandle {

		val payloadData = dataString.toByteArray(Charsets.UTF_8)

		val request = buildRequest("POST", url, payloadData, headers)

		return enqueueCall(request, completion)
	}

	override fun delete(
			url: String,
			dataString: String,
			headers: HashMap<String, String>,
			completion: (HttpResponse<String>) -> Unit,
	): CallHandle {

		val payloadData = dataString.toByteArray(Charsets.UTF_8)

		val request = buildRequest("DELETE", url, payloadData, headers)

		return enqueueCall(request, completion)
	}

	override fun get(
			url: String,
			headers: HashMap<String, String>,
			completion: (HttpResponse<String>) -> Unit,
	): CallHandle {

		val request = buildRequest("GET", url, null, headers)

		return enqueueCall(request, completion)
	}

	companion object {
		@JvmStatic
		fun buildRequest(
				method: String,
				url: String,
				payloadData: ByteArray?,
				headers: HashMap<String, String>,
		): x_2 {
			// Without payload data the request has no body, as for GET.
			var body: y_2? = null

			if (payloadData != null) {
				// A payload requires a Content-Type header; its absence throws instead of sending
				// an untyped body.
				val contentType = headers["Content-Type"]
						?: throw Exception("Les en-têtes HTTP ne contiennent pas la valeur 'Content-Type'")
				// An unparsable content type leaves the body without a media type
				val mediaType = try {
					Ph.u_2.a_2.a(contentType)
				} catch (e: IllegalArgumentException) {
					null
				}
				val length = payloadData.size
				Qh.b_2.c(payloadData.size.toLong(), 0, length.toLong())
				body = y_2(mediaType, length, payloadData)
			}

			val request = x_2.Builder()
					.d(method, body)
					.e(url)

			// Every header, including Content-Type, is also sent as a request header.
			headers.forEach { (key, value) ->
				request.a(key, value)
			}

			return request.b()
		}
	}
}

/*
 * Sends GET, POST and DELETE requests through a lazily built OkHttp client and reports each
 * outcome as an HttpResponse<String> through a completion callback. Each verb builds a Request
 * with buildRequest and hands it to enqueueCall. enqueueCall checks connectivity, registers the
 * call in a lock-guarded map and enqueues it; the OkHttp callbacks remove that entry and attach
 * its handle to the response they deliver. With no connected network, the completion runs
 * synchronously with an offline error and the client is never built.
 */
package app.rest

import okhttp3.Response
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import app.services.ConnectivityService
import com.jallalor.core.ioc.IoC
import http.BaseHttpClient
import providers.InterceptorProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.SocketTimeoutException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class HttpCallClient : BaseHttpClient(), HttpClient {
	/**
	 * Guards `calls`, which is written on the enqueuing thread and emptied from OkHttp callback
	 * threads.
	 */
	private val lock = ReentrantLock()
	/**
	 * Derived with newBuilder from the IoC-registered client, so it shares that client's pool and
	 * dispatcher; application interceptors run in the order added: provider interceptors first,
	 * then logging, then TimeoutInterceptor.
	 */
	private val client: Lazy<OkHttpClient> = lazy {
		val httpClientConfiguration = IoC.resolve<InterceptorProvider>().interceptors()
		val baseClient = IoC.resolve<OkHttpClient>()
		val loggingInterceptor = HttpLoggingInterceptor().apply {
			level = HttpLoggingInterceptor.Level.NONE
		}
		val builder = baseClient.newBuilder()
		httpClientConfiguration.forEach { configuration ->
			builder.addInterceptor(configuration)
		}
		builder.addInterceptor(loggingInterceptor)
		builder.addInterceptor(TimeoutInterceptor())
		builder.followRedirects(true)
		return@lazy builder.build()
	}

	/**
	 * Maps each in-flight call to its handle; onResponse and onFailure remove the entry, so each
	 * handle is removed from the map at most once.
	 */
	private val calls = HashMap<Call, CallHandle>()

	fun enqueueCall(
			request: Request,
			completion: (HttpResponse<String>) -> Unit,
	): CallHandle {
		// A null activeNetworkInfo counts as offline, because `!= true` treats null like false.
		if (IoC.resolve<ConnectivityService>().connectivityManager.activeNetworkInfo?.isConnected != true) {
			val response = BaseHttpClient.errorResponse(
				500,
				"Pas de connexion",
				HashMap<String, String>(),
				null,
				Exception(),
			)
			// The same cancelled handle is attached to the response and returned, so the caller
			// holds nothing that refers to a live call.
			val cancelledHandle = CancelledHandle()
			response.callHandle = cancelledHandle
			response.isOffline = true
			completion(response)
			return cancelledHandle
		}
		val httpClient = client.value
		val call = httpClient.newCall(request)
		val handle = CallReference()
		// A weak reference, so the handle alone does not keep the Call reachable; the map holds it
		// strongly until a callback removes it.
		handle.call = WeakReference(call)

		lock.withLock {
			// Registered before enqueue so that a callback arriving quickly still finds the entry
			// to remove.
			calls[call] = handle
		}

		call.enqueue(object : Callback {
			override fun onResponse(call: Call, response: Response) {
				val headers = HashMap<String, String?>()
				// Only the first value of each header name is kept; two Set-Cookie headers yield
				// only the first.
				response.headers.let { headerList ->
					headerList.names().forEach { key ->
						headers[key] = headerList.values(key).firstOrNull()
					}
				}

				val body = try {
					// Reads the whole body into memory. A read IOException closes the response and
					// is reported through onFailure, which removes the map entry.
					response.body?.bytes().also { response.body?.close() }
				} catch (e: IOException) {
					response.close()
					onFailure(call, e)
					return
				}
				val success = response.isSuccessful
				val code = response.code
				val message = response.message

				// Non-2xx codes produce an error response that still carries the headers and raw
				// body bytes.
				if (!success) {
					val failedResponse = BaseHttpClient.errorResponse(
							code,
							message,
							headers,
							body,
							null)

					val c = lock.withLock { calls.remove(call) }
					failedResponse.callHandle = c
					completion(failedResponse)
					return
				}

				// A null body becomes an empty string.
				val bodyString = body?.let {
					String(it, Charsets.UTF_8)
				} ?: ""

				val httpResponse = HttpResponse<String>()
				httpResponse.headers = headers
				httpResponse.reasonPhrase = message
				httpResponse.statusCode = code
				httpResponse.body = bodyString
				val c = lock.withLock { calls.remove(call) }
				httpResponse.callHandle = c
				completion(httpResponse)
			}

			override fun onFailure(call: Call, e: IOException) {
				// When the entry is already gone, a fresh CallHandle stands in; a cancelled handle
				// suppresses the completion entirely.
				val h = lock.withLock { calls.remove(call) } ?: CallHandle()
				if (h.isCancelled()) return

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

		// GET has no payload, so no Content-Type header is required.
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
		): Request {
			// OkHttp's method() rejects a body for GET and requires one for POST, so the
			// null-or-bytes choice below must match the verb.
			var body: RequestBody? = null

			if (payloadData != null) {
				// Missing Content-Type throws before anything is enqueued, so post and delete
				// throw to their caller instead of calling completion.
				val contentType = headers["Content-Type"]
						?: throw Exception("Les en-têtes HTTP ne contiennent pas la valeur 'Content-Type'")
				// An unparsable content type leaves the body without a media type
				val mediaType = try {
					contentType.toMediaType()
				} catch (e: IllegalArgumentException) {
					null
				}
				val length = payloadData.size
				body = payloadData.toRequestBody(mediaType, 0, length)
			}

			val request = Request.Builder()
					.method(method, body)
					.url(url)

			// Every header, Content-Type included, is also sent as a request header.
			headers.forEach { (key, value) ->
				request.addHeader(key, value)
			}

			return request.build()
		}
	}
}

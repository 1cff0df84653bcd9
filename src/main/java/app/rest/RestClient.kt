/*
 * Layers JSON encoding, typed decoding and authentication headers over the HttpClient, running
 * request work as action objects on a cached thread pool. send, fetch and fetchAll each wrap an
 * action in execute, which submits a RequestTask and returns at once. handleResponse converts a
 * string response into a typed HttpResponse; it and sendEncodingError post their results to the
 * main looper. The auth service behind lazyService is chosen on first access by whether securityV2
 * is EMPTY, so restClientConfiguration must be filled in before then. baseUrl is normalized to end
 * with a slash.
 */
package app.rest

import okhttp3.OkHttpClient
import authentication.AuthService
import authentication.ChallengeAuthService
import authentication.TokenAuthService
import calls.HttpCallFactory
import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jallalor.core.ioc.IoC
import com.jallalor.core.networking.GsonUTCDateAdapter
import configuration.SecurityConfiguration
import configuration.SecurityV2Configuration
import errors.RequestError
import headers.RestApiHeaderStore
import io.jsonwebtoken.Jwts
import parsing.GsonResponseParser
import app.core2.PreferenceStorage
import rest.RestService
import security.ChallengeClient
import security.JwtTokenParser
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.Date
import kotlin.reflect.KClass

internal class RestClient constructor(var baseUrl: String) : RestApiClient {
	/**
	 * Used verbatim by authHeaders; while still empty, the securityV2 branch sends "Bearer " with
	 * no token.
	 */
	var bearerToken = ""

	val defaultHeaders: HashMap<String, String> = hashMapOf("Accept" to "application/json", "Content-Type" to "application/json")

	/**
	 * Read once by lazyService and again on every authHeaders call.
	 */
	val restClientConfiguration = RestClientConfiguration()

	/**
	 * Evaluated once; changing securityV2 after the first access does not switch the auth service.
	 * Both branches resolve their OkHttpClient from IoC.
	 */
	val lazyService: Lazy<RestService> = lazy {
		val service: AuthService = when (restClientConfiguration.securityV2) {
			SecurityV2ClientConfiguration.EMPTY -> {

				val configuration = SecurityConfiguration(
					restClientConfiguration.authorizationAudience,
					restClientConfiguration.authorizationCode,
					restClientConfiguration.authorizationEndpoint,
					restClientConfiguration.authorizationIssuer,
					restClientConfiguration.authorizationSecret,
				)

				val client = IoC.resolve<OkHttpClient>()

				TokenAuthService(client, Jwts.builder(), configuration, Jwts.parser())
			}
			else -> {
				val securityV2 = restClientConfiguration.securityV2
				val configuration = SecurityV2Configuration(
					securityV2.iconUrl,
					securityV2.timeTokenUrl,
					securityV2.challengeTokenUrl,
					securityV2.secretKeyPassword,
					securityV2.appName,
					securityV2.appVersion,
					securityV2.subject,
					securityV2.issuer,
					securityV2.audience,
				)

				val client = IoC.resolve<OkHttpClient>()

				val challengeClient = ChallengeClient(client, GsonResponseParser(Gson()))

				val callFactory = HttpCallFactory(1, client)

				val backend = Jwts.builder()

				val parser = JwtTokenParser(Jwts.parser())

				ChallengeAuthService(client, challengeClient, callFactory, backend, parser, configuration)
			}
		}

		// The header store persists through PreferenceStorage from IoC.
		return@lazy RestService(
			service,
			RestApiHeaderStore(
				IoC.resolve<PreferenceStorage>(),
				Gson()
			)
		)
	}

	/**
	 * securityV2 takes precedence over the header names from isConfigured; when neither applies,
	 * no auth headers are added.
	 */
	fun authHeaders(): HashMap<String, String> {
		return when {
			restClientConfiguration.securityV2 != SecurityV2ClientConfiguration.EMPTY -> hashMapOf(
				// { "Authorization", "Bearer {TOKEN}" }
				"Authorization" to "Bearer ${bearerToken}",
			)
			restClientConfiguration.isConfigured() -> hashMapOf(
				restClientConfiguration.authorizationHeaderAppToken to bearerToken,
				restClientConfiguration.authorizationHeaderAppIdentifier to restClientConfiguration.authorizationCode,
			)
			else -> hashMapOf()
		}
	}

	/**
	 * Example: baseUrl "api" becomes "api/".
	 */
	init {
		if (!baseUrl.endsWith("/", true)) {
			baseUrl = "$baseUrl/"
		}
	}

	/**
	 * Resolved from IoC on each call instead of being cached.
	 */
	fun resolveHttpClient(): HttpClient {
		return IoC.resolve()
	}

	/**
	 * Creates threads on demand and reuses idle ones.
	 */
	private val executor = Executors.newCachedThreadPool()
	
	fun <T : Any> handleResponse(
			type: KClass<T>,
			response: HttpResponse<String>,
			completion: (HttpResponse<T>) -> Unit,
	) {
		// Failures drop the body and original error, replacing it with a generic RequestError code
		// 1, but keep isOffline and extras.
		if (!response.isSuccessful()) {
			val failedResponse = HttpResponse<T>(
					response.callHandle,
					response.statusCode,
					null,
					RequestError(1, "An error has occurred while executing the request")
			).apply {
				isOffline = response.isOffline
				extras = response.extras
			}
			Handler(Looper.getMainLooper()).post(BannerBinding(completion, failedResponse))
			return
		}

		// String.toBoolean gives true only for "true" in any case; any other body, including "1",
		// gives false.
		if (type == Boolean::class) {

			val httpResponse = HttpResponse(
					response.callHandle,
					response.statusCode,
					response.body.toBoolean() as T,
					response.error
			)
			Handler(Looper.getMainLooper()).post(BannerBinding(completion, httpResponse))
			return
		}

		var bindingResult: T? = null
		var error: RequestError? = null

		try {
			// Int bodies use toInt, so "42" gives 42 and "4.2" throws; other types go through Gson
			// with javaObjectType so primitive classes map to their boxed forms.
			@Suppress("UNCHECKED_CAST")
			bindingResult = if (type == Int::class) (response.body as String?)?.toInt() as T? else Gson().fromJson(response.body as String?, type.javaObjectType)
		} catch (exception: Exception) {
			// The result stays null and the error is delivered in the posted response.
			Log.e("RestClient", "An error has occurred while decoding JSON: $exception")
			error = RequestError(1, "An error has occurred while decoding JSON: $exception")
		}

		// Delivered on the main thread like the other results: the callers update their views.
		Handler(Looper.getMainLooper()).post(BannerBinding(completion,
				HttpResponse(
						response.callHandle,
						response.statusCode,
						bindingResult,
						error
				)
		))
	}

	/**
	 * Reports status 500 with a fresh CallHandle that belongs to no call.
	 */
	fun <T> sendEncodingError(completion: (HttpResponse<T>) -> Unit) {
		val error = RequestError(1, "An error has occurred while encoding JSON")

		val response = HttpResponse<T>(
				CallHandle(),
				500,
				null,
				error,
		)

		Handler(Looper.getMainLooper()).post(BannerBinding(completion, response))
	}

	/**
	 * Dates go through GsonUTCDateAdapter; any serialization exception yields null instead of
	 * propagating.
	 */
	fun serializeToJson(data: Any?): String? {
		return try {
			GsonBuilder().apply {
				registerTypeAdapter(Date::class.java, GsonUTCDateAdapter())
			}.create().toJson(data)
		} catch (e: Exception) {
			Log.e("RestClient", "Error while serializing JSON Object: ${e.message}")
			null
		}
	}

	/**
	 * The casts erase T to Any so one untyped callback fits the action; completion also goes to
	 * execute.
	 */
	override fun <T : Any> send(
			type: KClass<T>,
			endPoint: String,
			data: Any?,
			headers: HashMap<String, String>,
			completion: (HttpResponse<T>) -> Unit,
	): RequestHandle {
		return execute(
				SendAuthorizedRequestAction(
						client = this,
						body = data,
						headers = headers,
						path = endPoint,
						viewModelRef = type as KClass<Any>,
						onResult = completion as (HttpResponse<Any>) -> Unit,
				),
				completion,
		)
	}

	override fun <T : Any> fetchAll(
			type: KClass<T>,
			endPoints: List<String>,
			headers: HashMap<String, String>,
			completion: (HttpResponse<T>) -> Unit,
	): RequestHandle {
		// Here the completion is passed to the action only as its error callback.
		return execute(
				FetchProjectAction(
						client = this,
						list = endPoints,
						headers = headers,
						viewModelRef = type as KClass<Any>,
						onError = completion as (HttpResponse<Any>) -> Unit,
				),
				completion,
		)
	}

	override fun <T : Any> fetch(
			type: KClass<T>,
			endPoint: String,
			headers: HashMap<String, String>,
			completion: (HttpResponse<T>) -> Unit,
	): RequestHandle {
		return execute(
				SendRequestAction(
						client = this,
						headers = headers,
						path = endPoint,
						viewModelRef = type as KClass<Any>,
						onResult = completion as (HttpResponse<Any>) -> Unit,
				),
				completion,
		)
	}

	/**
	 * The block runs later on a pool thread inside RequestTask, so callers must not expect any
	 * result before this returns.
	 */
	fun <T : Any> execute(
			block: () -> Any?,
			completion: (HttpResponse<T>) -> Unit,
	): RequestHandle {
		val request = RequestHandle()

		// Runs the request task on the background executor
		val task = RequestTask(this, completion, block)
		executor.execute(task)

		return request
	}
}

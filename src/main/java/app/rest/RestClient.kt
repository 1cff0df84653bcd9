package app.rest

import okhttp3.OkHttpClient as v_2
import authentication.AuthService
import authentication.ChallengeAuthService
import authentication.TokenAuthService
import calls.HttpCallFactory
import com.google.android.gms.internal.measurement.l2_2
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
import providers.PreferenceStorage
import rest.RestService
import security.ChallengeClient
import logging.JwtTokenBuilder
import security.JwtTokenParser
import app.ioc.ServiceResolver
import validation.ValidatorFactory
import java.lang.ref.WeakReference
import java.util.Date
import kotlin.reflect.KClass

/**
 * The base URL is normalised to end with "/" so endpoint paths can be appended directly.
 */
internal class RestClient constructor(private var baseUrl: String) : RestApiClient {
	private var bearerToken = ""

	private val defaultHeaders: HashMap<String, String> = hashMapOf("Accept" to "application/json", "Content-Type" to "application/json")

	private val restClientConfiguration = RestClientConfiguration(0)

	/**
	 * The auth backend is chosen once, on first use: an empty V2 configuration selects token auth,
	 * anything else challenge auth.
	 */
	private val lazyService: Lazy<RestService> = lazy {
		val service: AuthService = when (restClientConfiguration.securityV2) {
			SecurityV2ClientConfiguration.EMPTY -> {

				val configuration = SecurityConfiguration(
					restClientConfiguration.baseUrl,
					restClientConfiguration.appIdentifier,
					restClientConfiguration.appLanguage,
					restClientConfiguration.appSystemName,
					restClientConfiguration.appVersion,
				)

				val client = IoC.resolve<v_2>()

				TokenAuthService(client, Jwts.builder(), configuration, Jwts.parser())
			}
			else -> {
				val securityV2 = restClientConfiguration.securityV2
				val configuration = SecurityV2Configuration(
					securityV2.baseUrl,
					securityV2.clientId,
					securityV2.clientSecret,
					securityV2.appLanguage,
					securityV2.appSystemName,
					securityV2.appVersion,
					securityV2.deviceId,
					securityV2.secretKey,
					securityV2.challengeTokenPath,
				)

				val client = IoC.resolve<v_2>()

				val challengeClient = ChallengeClient(client, GsonResponseParser(Gson()))

				val callFactory = HttpCallFactory(1, client)

				val backend = JwtTokenBuilder(Jwts.builder(), configuration, ValidatorFactory())

				val parser = JwtTokenParser(Jwts.parserBuilder())

				ChallengeAuthService(client, challengeClient, callFactory, backend, parser, configuration)
			}
		}

		return@lazy RestService(
			service,
			RestApiHeaderStore(
				IoC.resolve<PreferenceStorage>(),
				Gson()
			)
		)
	}

	/**
	 * V2 security takes precedence over the legacy app token headers; an unconfigured client sends
	 * no auth headers.
	 */
	fun authHeaders(): HashMap<String, String> {
		return when {
			restClientConfiguration.securityV2 != SecurityV2ClientConfiguration.EMPTY -> hashMapOf(
				// { "Authorization", "Bearer {TOKEN}" }
				"Authorization" to "Bearer ${bearerToken}",
			)
			restClientConfiguration.isConfigured -> hashMapOf(
				restClientConfiguration.appTokenHeader to bearerToken,
				restClientConfiguration.appIdentifierHeader to restClientConfiguration.appIdentifier,
			)
			else -> hashMapOf()
		}
	}

	init {
		if (!baseUrl.endsWith("/", true)) {
			baseUrl = "$baseUrl/"
		}
	}

	fun resolveHttpClient(): HttpClient {
		return IoC.resolve()
	}
	
	fun <T : Any> handleResponse(
			type: KClass<T>,
			response: HttpResponse<String?>,
			completion: (HttpResponse<T>) -> Unit,
	) {
		// Failures drop the body and replace the error with a generic one, keeping only status,
		// offline flag and extras.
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
			// Failure and Boolean results are delivered on the main thread, while decoded results
			// call completion on the current thread.
			ServiceResolver.mainThreadExecutor().execute(BannerBinding(completion, failedResponse))
			return
		}

		// Boolean results are cast from the data field without parsing the body; a non-Boolean
		// value throws.
		if (type == Boolean::class) {

			val httpResponse = HttpResponse(
					response.callHandle,
					response.statusCode,
					response.data as Boolean,
					response.error
			)
			ServiceResolver.mainThreadExecutor().execute(BannerBinding(completion, httpResponse))
			return
		}

		var bindingResult: T? = null
		var error: RequestError? = null

		try {
			// Int bodies are parsed as plain text, e.g. "42" to 42; other types go through Gson.
			@Suppress("UNCHECKED_CAST")
			bindingResult = if (type == Int::class) (response.body as String?)?.toInt() as T? else Gson().b(type.javaObjectType, response.body as String?)
		} catch (exception: Exception) {
			l2_2.q("An error has occurred while decoding JSON: $exception")
			error = RequestError(1, "An error has occurred while decoding JSON: $exception")
		}

		completion(
				HttpResponse(
						response.callHandle,
						response.statusCode,
						bindingResult,
						error
				)
		)
	}

	/**
	 * Reports a failed serialization as a 500 with an empty handle, since no call was made.
	 */
	fun <T> sendEncodingError(completion: (HttpResponse<T>) -> Unit) {
		val error = RequestError(1, "An error has occurred while encoding JSON")

		val response = HttpResponse<T>(
				CallHandle(),
				500,
				null,
				error,
		)

		ServiceResolver.mainThreadExecutor().execute(BannerBinding(completion, response))
	}

	/**
	 * Dates use the UTC adapter; any serialization error yields null instead of throwing.
	 */
	fun serializeToJson(data: Any?): String? {
		return try {
			GsonBuilder().apply {
				registerTypeAdapter(Date::class.java, GsonUTCDateAdapter(0))
			}.create().toJson(data)
		} catch (e: Exception) {
			l2_2.q("Error while serializing JSON Object: ${e.message}")
			null
		}
	}

	override fun <T : Any> send(
			type: KClass<T>,
			endPoint: String,
			data: Any?,
			headers: HashMap<String, String>,
			completion: (HttpResponse<T>) -> Unit,
	): RequestHandle {
		return execute(
				RequestWithBodySetup(
						restClient = this,
						data = data,
						headers = headers,
						endPoint = endPoint,
						type = type,
						completion = completion,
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
		return execute(
				JobSetup(
						restClient = this,
						endPoints = endPoints,
						headers = headers,
						type = type,
						completion = completion,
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
				RawSetup(
						restClient = this,
						headers = headers,
						endPoint = endPoint,
						type = type,
						completion = completion,
				),
				completion,
		)
	}

	/**
	 * Returns immediately; the handle is created here and not linked to the submitted task.
	 */
	fun <T : Any> execute(
			block: () -> Any?,
			completion: (HttpResponse<T>) -> Unit,
	): RequestHandle {
		val request = RequestHandle()

		// Runs the request task on the background executor
		val task = RequestTask(this, completion, block)
		val exceptionHandler = gi.b_2.a_7
		WeakReference(this)
		val context = gi.a_2<Any?>(0)
		val asyncTask = gi.c_2(task, context, exceptionHandler)
		gi.e_2.a.submit(gi.d_2(asyncTask))

		return request
	}
}

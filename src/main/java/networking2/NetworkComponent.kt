/*
 * Builds network services on demand from one shared set of lazily created parts: a Room database,
 * Gson, a deserializer, an auth API and an OkHttp-based client. createService pulls the auth API
 * and HTTP client, wraps them with the query parameters in a RequestProcessor, and picks the
 * concrete service by comparing the requested class. Each lazy value is created once on first use
 * and then reused by every later service, so the first createService call pays for building the
 * database, token sources and client.
 */
package networking2

import app.auth2.BearerAuthInterceptor as OAuth2Authenticator
import authhandler.AuthHandler
import autosuggest.AutoSuggestService
import app.network.NetworkSingleFactory
import claims.ClaimsProvider
import com.melvotec.networking.cache.GSLNetworkingDatabase
import com.google.gson.Gson
import config.UrlConfig
import connectivity.ConnectivityResolver
import androidx.room.Room
import endpoint.DefaultEndpointConfig
import endpoint.EndpointConfig
import okhttp3.OkHttpClient
import okhttp3.Interceptor
import httpclients.HttpClients
import io.jsonwebtoken.Jwts
import app.locator.ServiceLocator
import lookup.LookupService
import lookupimpl.LookupServiceImpl
import app.connectivity.ConnectivityHolder
import parsing.TokenParser
import processing.RequestProcessor
import app.network.config.ApiConfig
import app.network.config.QueryParams
import app.network.config.RequestFactory
import app.serialization.Deserializer
import service.ConnectionHolder
import signing.TokenSigner
import tokens.ClientAction
import kotlin.Pair
import tokens.TokenRequester
import auth.token.ApiTokenFetcher as BasicTokenSource
import tokenstore.CompositeTokenSource
import tokenstore.RequestInterceptor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

class NetworkComponent(
        val okHttpClient: OkHttpClient,
        val urlConfig: UrlConfig,
        val authConfig: EndpointConfig,
        val scheduler: ConnectivityResolver,
        okHttpClientConfig: EndpointConfig,
        interceptors: MutableList<Interceptor>,
        networkInterceptors: MutableList<Interceptor>
) : NetworkingFactory {

    /**
     * Yields null when no context is held or the weak reference has been cleared, and that null is
     * what the request interceptor below then receives.
     */
    val databaseLazy = lazy {
        AppContextHolder.contextWeakReference?.get()?.let {
            Room.databaseBuilder(it, GSLNetworkingDatabase::class.java, "sl-networking").build()
        }
    }

    /**
     * Reading this forces the database to be built, so the first client or auth API creation also
     * opens the Room database.
     */
    val authTokenDataSource = lazy {
        RequestInterceptor(databaseLazy.value,
        )
    }

    val gsonLazy = lazy { Gson() }
    val deserializerLazy = lazy { Deserializer(gsonLazy.value) }

    val urlGeneratorLazy = lazy { RequestFactory() }
    val authApiLazy = lazy {
        ApiConfig(
                urlConfig,
                urlGeneratorLazy.value,
                authConfig,
                gsonLazy.value,
                authTokenDataSource.value
        )
    }

    init {
        // This lazy handler is created but never kept or read.
        lazy {
            AuthHandler(
                    urlConfig,
                    urlGeneratorLazy.value,
                    authConfig,
                    authTokenDataSource.value
            )
        }
    }

    /**
     * Builds two clients: a bare one that only the token sources use to fetch tokens, and the
     * returned one, which carries the caller's interceptors, network interceptors and client
     * config, plus the authenticator when auth is on.
     */
    val httpClientLazy = lazy {
        val deserializer = deserializerLazy.value
        val dataSource = authTokenDataSource.value
        val baseClient = HttpClients.create(okHttpClient, null, null, ServiceLocator(), null)
        var authenticator: OAuth2Authenticator? = null
        // Token handling is wired in only when the auth config enables it.
        if (authConfig.isAuthEnabled()) {
            // A DefaultEndpointConfig gets the single-step fetcher with a parser built through
            // unsecured(); any other config gets the composite source, which requests, signs and
            // parses tokens through its own helpers.
            val tokenSource = if (authConfig is DefaultEndpointConfig) {
                BasicTokenSource(baseClient, Jwts.builder(), authConfig, Jwts.parser().unsecured().build())
            } else {
                CompositeTokenSource(
                        baseClient,
                        TokenRequester(baseClient, deserializer),
                        ClientAction(5, baseClient),
                        TokenSigner(Jwts.builder(), authConfig, ClaimsProvider()),
                        TokenParser(Jwts.parser()),
                        authConfig,
                        RequestFactory()
                )
            }
            // The extra is turned into text and parsed as an integer, so a value whose text is not
            // an integer throws NumberFormatException the first time the client is built.
            val authorizationEnv = authConfig.extras().get("authorizationEnv").toString().toInt()
            authenticator = OAuth2Authenticator(Pair(tokenSource, dataSource), authorizationEnv)
        }
        HttpClients.create(okHttpClient, interceptors, networkInterceptors,
                okHttpClientConfig,
                authenticator
        )
    }

    val cacheLazy = lazy { ConnectivityHolder(scheduler) }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ConnectionHolder> createService(
            queryParams: QueryParams,
            klass: KClass<T>
    ): T {
        // Both lazies are forced here, so the first call builds the auth API, the database and the
        // HTTP client before any service exists.
        val authApi = authApiLazy.value
        val httpClient = httpClientLazy.value
        val requestProcessor = RequestProcessor(
                queryParams, authApi, httpClient)

        val autoSuggest = klass.equals(AutoSuggestService::class)
        // The branch is chosen by exact KClass equality, so any requested class not listed here,
        // including a subtype of a listed one, falls into the ServiceLocator branch; the casts are
        // unchecked.
        return when {
            autoSuggest -> NetworkSingleFactory(
                    requestProcessor,
                    deserializerLazy.value,
                    scheduler,
                    cacheLazy.value
            ) as T
            klass.equals(LookupService::class) -> LookupServiceImpl(
                    requestProcessor,
                    deserializerLazy.value,
                    scheduler,
                    cacheLazy.value
            ) as T
            klass.equals(app.network.ApiService::class) -> app.network.ApiServiceImpl(
                    requestProcessor,
                    scheduler,
                    cacheLazy.value
            ) as T
            else -> {
                val deserializer = deserializerLazy.value
                // Each call on this branch makes a new fixed-size pool; with 4 cores it has 8 core
                // and 8 max threads, and the unbounded queue makes extra tasks wait instead of
                // adding threads.
                val cpuCount = AppContextHolder.coreCount * 2
                ServiceLocator(
                        requestProcessor,
                        deserializer,
                        ThreadPoolExecutor(
                                cpuCount,
                                cpuCount,
                                60,
                                TimeUnit.SECONDS,
                                LinkedBlockingQueue()
                        ),
                        scheduler,
                        cacheLazy.value
                ) as T
            }
        }
    }

    /**
     * Holds defaults for the component's inputs; the var fields can be reassigned after
     * construction, and the interceptor lists are mutable.
     */
    data class Builder(
            val connectivityResolver : ConnectivityResolver =
                    ConnectivityResolver(5),
            var okHttpClient : OkHttpClient = OkHttpClient(),
            var baseUrl: String = "",
            var authConfig: EndpointConfig = DefaultEndpointConfig(),
            val clientConfig: EndpointConfig = ServiceLocator(),
            val interceptors : MutableList<Interceptor> = mutableListOf(),
            val networkInterceptors : MutableList<Interceptor> = mutableListOf()
    )
}

package tokenstore

import com.melvotec.networking.cache.GSLNetworkingDatabase
import com.melvotec.networking.cache.TokenEntity
import okhttp3.Interceptor
import okhttp3.Response
import tokens.AccessToken

/**
 * Keeps the access token in the networking database (in memory when there is none) and adds it as
 * the bearer header of each request while it is unexpired.
 */
class RequestInterceptor(private val database: GSLNetworkingDatabase?) : Interceptor {

    @Volatile
    private var memoryToken: TokenEntity? = null

    @Synchronized
    fun read(): TokenEntity? = if (database != null) database.tokenDao().get() else memoryToken

    @Synchronized
    fun save(env: Int, token: AccessToken) {
        val entity = TokenEntity(env, token.value, token.expiresAt)
        if (database != null) database.tokenDao().save(entity) else memoryToken = entity
    }

    @Synchronized
    fun clear() {
        if (database != null) database.tokenDao().clear() else memoryToken = null
    }

    /**
     * The stored token of this environment while unexpired (an expiry of 0 is unknown: kept until
     * the server refuses it).
     */
    fun validToken(env: Int?): String? {
        val token = read() ?: return null
        if (env != null && token.env != env) return null
        if (token.expiresAt != 0L && token.expiresAt <= System.currentTimeMillis()) return null
        return token.accessToken
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = if (request.header(AUTHORIZATION) == null) validToken(null) else null
        if (token == null) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header(AUTHORIZATION, "Bearer $token").build())
    }

    companion object {
        const val AUTHORIZATION = "Authorization"
    }
}

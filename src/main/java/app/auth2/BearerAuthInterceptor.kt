/*
 * Supplies OkHttp with a retried request after an authentication challenge. It takes the account's
 * cached bearer token and swaps an expired one for a freshly fetched token, which is written back
 * to the cache database. It then resends the request with that token. Returning null instead tells
 * OkHttp to give up.
 */
package app.auth2

import kotlin.Pair
import app.auth.model.AuthToken
import app.auth.model.AuthTokenEmpty
import app.auth.storage.AuthTokenDao
import tokenstore.RequestInterceptor
import auth.token.TokenSource
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import java.io.IOException
import java.util.Calendar
import java.util.TimeZone

internal class BearerAuthInterceptor(private val tokenStore: Pair<*, *>, private val accountId: Int) : Authenticator {
    @Throws(IOException::class)
    override fun authenticate(route: Route?, response: Response): Request? {
        val requestInterceptor = tokenStore.second as RequestInterceptor
        var local = requestInterceptor.getToken(accountId)

        // an expired token counts as no token
        local = when (local) {
            is AuthToken ->
                if (Calendar.getInstance(TimeZone.getTimeZone("GMT")).timeInMillis / 1000 >= local.expiresAt) {
                    AuthTokenEmpty
                } else {
                    local
                }
            is AuthTokenEmpty -> AuthTokenEmpty
        }

        when (local) {
            is AuthToken -> Unit
            is AuthTokenEmpty -> {
                // try update token from tokenSource
                local = (tokenStore.first as TokenSource).fetchToken(accountId)
                if (local is AuthToken) {
                    val newCachedToken: AuthToken = local
                    // The cache is read again to choose between update and insert: an expired
                    // AuthToken still stored there is updated, while an empty slot gets a new row.
                    // A null database or DAO skips saving, but the fetched token is still used.
                    val cachedToken = requestInterceptor.getToken(accountId)
                    // update cache
                    val database = requestInterceptor.database
                    if (cachedToken is AuthToken) {
                        if (database != null) {
                            val authDao: AuthTokenDao? = database.authTokenDao()
                            authDao?.update(newCachedToken)
                        }
                    } else {
                        if (cachedToken is AuthTokenEmpty && database != null) {
                            val authDao2: AuthTokenDao? = database.authTokenDao()
                            authDao2?.insert(newCachedToken)
                        }
                    }
                }
            }
        }

        val request: Request = response.request

        if (local is AuthToken) {
            val cachedTokenStr: String = local.accessToken
            val oldCachedTokenStr: String? = request.header("Authorization")?.removePrefix("Bearer ")
            // If the token equals the one the failed request already carried, retrying would
            // repeat the rejection, so null ends the attempt; this also covers an unexpired cached
            // token the server refused.
            if (cachedTokenStr == oldCachedTokenStr) {
                return null
            }
        } else {
            if (local is AuthTokenEmpty) {
                return null
            }
        }

        val builder: Request.Builder = request.newBuilder()
        builder.header("Authorization", "Bearer " + (local as AuthToken).accessToken)

        return builder.build()
    }
}

/*
 * Supplies an auth token, preferring the one returned by the local provider while its expiry has
 * not passed and otherwise asking the remote source. A fetched data token is serialized with the
 * provider's Gson and written to the provider's storage under a fixed key.
 */
package auth2

import app.auth.AuthTokenProvider
import auth.model.AuthToken
import auth.model.AuthTokenData
import auth.model.AuthTokenEmpty
import auth.token2.AuthTokenSource
import logging.ErrorReporter
import java.io.IOException
import java.util.Calendar
import java.util.TimeZone

class AuthTokenRepository(
    val remote: AuthTokenSource,
    val local: AuthTokenProvider,
) {

    @Throws(IOException::class)
    fun getAuthToken(): AuthToken {
        // A stored token whose expiry time (seconds, GMT) has passed counts as missing.
        val cached = when (val token = local.getAuthToken()) {
            is AuthTokenData -> {
                val now = Calendar.getInstance(TimeZone.getTimeZone("GMT")).timeInMillis / 1000
                // An expiry equal to the current second already counts as expired, e.g. expiresAt
                // 1000 with now 1000 yields AuthTokenEmpty.
                if (now >= token.expiresAt) AuthTokenEmpty else token
            }
            is AuthTokenEmpty -> AuthTokenEmpty
        }
        if (cached is AuthTokenData) {
            return cached
        }
        // No usable stored token: fetch a new one and store it if valid.
        val fetched = remote.getAuthToken()
        // An empty fetched token is returned as is and nothing is written to storage.
        if (fetched is AuthTokenData) {
            val serializedToken = try {
                local.gson.toJson(fetched)
            } catch (e: Exception) {
                // If serialization throws, the error is reported and an empty string is still
                // written below, replacing whatever that key held.
                ErrorReporter.getInstance().logError("Deserialization Error", "AuthTokenLocalDataSource", "updateAuthToken", 34, e)
                ""
            }
            local.storage.putString("AuthenticationToken", serializedToken)
        }
        return fetched
    }

}

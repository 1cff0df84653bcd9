/*
 * Reads the account's token from the networking database and decides for each request whether to
 * attach it; it never refreshes or writes tokens itself.
 */
package tokenstore

import app.auth.model.AuthToken
import app.auth.model.AuthTokenEmpty
import app.auth.model.AuthTokenResult
import com.melvotec.networking.cache.GSLNetworkingDatabase
import okhttp3.Request

/**
 * The token store of the networking component: the tokens kept in its database (none without a
 * database), and the bearer header they give a request.
 */
class RequestInterceptor(val database: GSLNetworkingDatabase?) {

    /**
     * The stored token of the authorization environment, expired or not.
     */
    fun getToken(accountId: Int): AuthTokenResult =
        database?.authTokenDao()?.get(accountId) ?: AuthTokenEmpty

    /**
     * Adds the stored token as bearer header while it is unexpired; otherwise the request goes
     * without one and the authenticator gets a token on the 401.
     */
    fun authorize(request: Request, accountId: Int): Request {
        val token = getToken(accountId)
        // expiresAt is compared in seconds, so the clock is divided by 1000. A token that expires
        // exactly now counts as expired: expiresAt 1000 at a clock of 1000000 ms sends the request
        // without a header.
        if (token !is AuthToken || token.expiresAt <= System.currentTimeMillis() / 1000) {
            return request
        }
        return request.newBuilder().header("Authorization", "Bearer " + token.accessToken).build()
    }
}

/*
 * The result type is app.auth.model's AuthTokenResult, which is a different type from auth's
 * AuthTokenResult.
 */
package auth.token

import app.auth.model.AuthTokenResult

/**
 * Obtains a new access token for an authorization environment from the auth endpoints;
 * AuthTokenEmpty when none could be had.
 */
interface TokenSource {
    fun fetchToken(id: Int): AuthTokenResult
}

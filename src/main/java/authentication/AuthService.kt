/*
 * Both implementations block on a synchronous HTTP call, so fetchToken must run off the main
 * thread.
 */
package authentication

import auth.AuthTokenResult

/**
 * Asks the authorization backend for a token; runs on the REST client's background thread.
 */
interface AuthService {
    fun fetchToken(): AuthTokenResult
}

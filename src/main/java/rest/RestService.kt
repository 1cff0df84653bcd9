/*
 * Puts the header store's cached token in front of the auth service's token fetch.
 */
package rest

import auth.AuthTokenData
import auth.AuthTokenResult
import authentication.AuthService
import headers.RestApiHeaderStore

/**
 * Gives the stored token, or asks the auth service for one and stores it.
 */
class RestService(private val service: AuthService, private val headerStore: RestApiHeaderStore) {

    fun fetchToken(): AuthTokenResult {
        val stored = headerStore.token()
        if (stored is AuthTokenData) return stored
        val fetched = service.fetchToken()
        // Only an AuthTokenData is stored. Any other result is returned as it is, so the next call
        // asks the service again.
        if (fetched is AuthTokenData) headerStore.save(fetched)
        return fetched
    }
}

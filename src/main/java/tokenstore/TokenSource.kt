package tokenstore

import tokens.AccessToken

/**
 * Obtains a new access token from the auth endpoints; null when none could be had.
 */
interface TokenSource {
    fun fetchToken(): AccessToken?
}

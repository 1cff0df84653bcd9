/*
 * Reads the token saved under AuthenticationToken and parses it from JSON into an AuthToken;
 * unavailable storage, a failed read or a failed parse all give AuthTokenEmpty.
 */
package app.auth

import com.google.gson.Gson
import prefs.PreferenceStorage
import session.AuthTokenSource
import token.AuthToken
import token.AuthTokenEmpty
import token.AuthTokenResult

class AuthTokenProvider(val storage: PreferenceStorage, val gson: Gson) : AuthTokenSource {

    override fun getAuthToken(): AuthTokenResult {
        // Stays AuthTokenEmpty unless both the read and the parse succeed.
        var authToken: AuthTokenResult = AuthTokenEmpty
        if (storage.isAvailable()) {
            try {
                val tokenString = storage.getString("AuthenticationToken")
                authToken = gson.fromJson(tokenString, AuthToken::class.java)
            } catch (ignored: Exception) {
                // A missing or unreadable stored token falls back to the empty one
            }
        }
        return authToken
    }
}

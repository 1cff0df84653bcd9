/*
 * Reads and writes the auth token through the preferences, converting it with Gson. Reading never
 * throws; it answers AuthTokenEmpty instead.
 */
package headers

import app.core2.PreferenceStorage
import auth.AuthTokenData
import auth.AuthTokenEmpty
import auth.AuthTokenResult
import com.google.gson.Gson

/**
 * Keeps the REST client's token, as JSON under "AuthenticationToken" in the app's preferences.
 */
class RestApiHeaderStore(private val storage: PreferenceStorage, private val gson: Gson) {

    /**
     * A missing value makes Gson return null, and malformed JSON throws. Both cases end as
     * AuthTokenEmpty.
     */
    fun token(): AuthTokenResult = try {
        gson.fromJson(storage.getString3("AuthenticationToken"), AuthTokenData::class.java) ?: AuthTokenEmpty
    } catch (e: RuntimeException) {
        AuthTokenEmpty
    }

    fun save(token: AuthTokenData) = storage.putString("AuthenticationToken", gson.toJson(token))
}

package tokens

import app.auth.model.AuthToken
import app.auth.model.AuthTokenEmpty
import app.auth.model.AuthTokenResult
import app.serialization.Deserializer
import okhttp3.OkHttpClient
import okhttp3.Request
import parsing.TokenParser

/**
 * Sends the token request and reads the answer {"access_token": ..., "expires_in": seconds};
 * without expires_in the expiry is read from the token itself, and a token without expiry counts
 * as none.
 */
class TokenRequester(private val client: OkHttpClient, private val deserializer: Deserializer) {

    fun request(id: Int, request: Request, parser: TokenParser): AuthTokenResult {
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                return AuthTokenEmpty
            }
            val body = deserializer.deserialize(response, Map::class)
            val token = body["access_token"] as? String ?: return AuthTokenEmpty
            val expiresIn = (body["expires_in"] as? Number)?.toLong()
            val expiresAt = if (expiresIn != null) System.currentTimeMillis() / 1000 + expiresIn else parser.expiresAt(token)
            return if (expiresAt == 0L) AuthTokenEmpty else AuthToken(id, expiresAt, token)
        }
    }
}

package tokens

import app.serialization.Deserializer
import okhttp3.OkHttpClient
import okhttp3.Request
import parsing.TokenParser

/**
 * Sends the token request and reads the answer {"access_token": ..., "expires_in": seconds};
 * without expires_in the expiry is read from the token itself.
 */
class TokenRequester(private val client: OkHttpClient, private val deserializer: Deserializer) {

    fun request(request: Request, parser: TokenParser): AccessToken? {
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                return null
            }
            val body = deserializer.deserialize(response, Map::class)
            val token = body["access_token"] as? String ?: return null
            val expiresIn = (body["expires_in"] as? Number)?.toLong()
            val expiresAt = if (expiresIn != null) System.currentTimeMillis() + expiresIn * 1000 else parser.expiresAt(token)
            return AccessToken(token, expiresAt)
        }
    }
}

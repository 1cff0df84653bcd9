/*
 * Makes one synchronous call and deserializes the response into a map. A failed status, a missing
 * body or a RuntimeException while deserializing all give null, while an IOException from the call
 * propagates.
 */
package tokens

import app.serialization.Deserializer
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Reads the time token (a JSON object) of the time service; null when there is none.
 */
class TokenRequester(private val client: OkHttpClient, private val deserializer: Deserializer) {

    @Suppress("UNCHECKED_CAST")
    fun timeToken(request: Request): Map<String, Any?>? {
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful || response.body == null) {
                return null
            }
            return try {
                deserializer.deserialize(response, Map::class) as Map<String, Any?>
            } catch (e: RuntimeException) {
                null
            }
        }
    }
}

/*
 * Fetches a URL with a plain GET and parses a successful body as a JSON object map.
 */
package security

import okhttp3.OkHttpClient
import okhttp3.Request
import parsing.GsonResponseParser

/**
 * Reads the time token (a JSON object) of the challenge's time service.
 */
class ChallengeClient(private val client: OkHttpClient, private val parser: GsonResponseParser) {

    fun fetchTimeToken(url: String): Map<String, Any?>? {
        val request = Request.Builder().url(url).build()
        // execute blocks the calling thread, and an IOException from it is not caught here. use
        // closes the response on every path.
        client.newCall(request).execute().use { response ->
            val body = response.body?.string()
            return if (response.isSuccessful && body != null) parser.parseObject(body) else null
        }
    }
}

/*
 * Retries the same request on IOException only; any response, successful or not, ends the loop.
 */
package tokens

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Sends an auth request and reads its body, trying again on a connection failure up to
 * maxAttempts times in all; null for an unsuccessful response.
 */
class ClientAction(private val maxAttempts: Int, private val client: OkHttpClient) {

    fun execute(request: Request): String? {
        var failure: IOException? = null
        repeat(maxAttempts) {
            try {
                // use closes the response and its body before the early return leaves execute.
                client.newCall(request).execute().use { response ->
                    return if (response.isSuccessful) response.body?.string() else null
                }
            } catch (e: IOException) {
                failure = e
            }
        }
        // When every attempt failed, the last IOException is rethrown. With maxAttempts at zero or
        // less nothing runs, and a new IOException is thrown.
        throw failure ?: IOException("No attempt made")
    }
}

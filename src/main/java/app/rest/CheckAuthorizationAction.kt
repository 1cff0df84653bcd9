/*
 * Decides whether a request may proceed by fetching a token from the client's lazy service,
 * storing it as the bearer token, and passing success or failure to an AuthorizationResultHandler
 * built around this action.
 */
package app.rest

import auth.AuthTokenData
import auth.AuthTokenEmpty
import android.util.Log

internal class CheckAuthorizationAction(
    val client: RestClient,
    val onFailure: (HttpResponse<Any?>) -> Unit,
    val onAuthorized: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        val resultHandler = AuthorizationResultHandler(check = this)

        // Without configuration, no token is fetched and bearerToken is left unchanged.
        if (client.restClientConfiguration.isConfigured().not()) {
            // If not configured, continue without invoking authorization requests
            resultHandler.invoke(success = true)
        } else {
            val token = try {
                when (val authToken = client.lazyService.value.fetchToken()) {
                    is AuthTokenData -> authToken.token
                    is AuthTokenEmpty -> ""
                }
            } catch (e: Exception) {
                Log.e("RestClient", "An error has occurred while decoding JSON: $e")
                ""
            }

            // Assigned before the handler runs, even when empty, so a failed or empty fetch
            // replaces any earlier token.
            client.bearerToken = token
            resultHandler.invoke(success = token.isNotEmpty())
        }
    }
}

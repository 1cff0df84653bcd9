package authenticator

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import tokens.TokenRepository

/**
 * On a 401, gets a new token for the authorization environment and sends the request again with
 * it, once; a second 401 or no token gives up.
 */
class OAuth2Authenticator(
    private val tokenRepository: TokenRepository,
    private val authorizationEnv: Int
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse != null) {
            return null
        }
        val token = tokenRepository.refresh(authorizationEnv) ?: return null
        return response.request.newBuilder().header("Authorization", "Bearer $token").build()
    }
}

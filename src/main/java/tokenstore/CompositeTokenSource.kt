/*
 * Each step of fetchToken returns AuthTokenEmpty instead of throwing: a disabled config, a missing
 * URL, no time token, a failed signature, an empty answer or no expiry. IOExceptions from the two
 * network calls are the exception, and they reach the caller. The steps run strictly in order,
 * because each one needs the previous result.
 */
package tokenstore

import app.auth.model.AuthToken
import app.auth.model.AuthTokenEmpty
import app.auth.model.AuthTokenResult
import app.network.config.RequestFactory
import auth.token.TokenSource
import endpoint.EndpointConfig
import okhttp3.OkHttpClient
import parsing.TokenParser
import signing.TokenSigner
import tokens.ClientAction
import tokens.TokenRequester

/**
 * Challenge token: the time token of the time service ("time.token.url"), signed with the secret
 * key password, is sent as bearer token to the challenge service ("challenge.token.url.key"),
 * which answers the access token; a token without expiry counts as none.
 */
class CompositeTokenSource(
    private val client: OkHttpClient,
    private val requester: TokenRequester,
    private val clientAction: ClientAction,
    private val signer: TokenSigner,
    private val parser: TokenParser,
    private val config: EndpointConfig,
    private val requestFactory: RequestFactory
) : TokenSource {

    override fun fetchToken(id: Int): AuthTokenResult {
        if (!config.isEnabled()) {
            return AuthTokenEmpty
        }
        val settings = config.settings()
        // Settings values are turned into strings; a missing key means no token, not an error.
        val timeUrl = settings["time.token.url"]?.toString() ?: return AuthTokenEmpty
        val challengeUrl = settings["challenge.token.url.key"]?.toString() ?: return AuthTokenEmpty
        val timeToken = requester.timeToken(requestFactory.create(timeUrl, "GET", null, emptyMap()))
            ?: return AuthTokenEmpty
        val jwt = try {
            signer.sign(timeToken)
        } catch (e: RuntimeException) {
            // A key too short for HS256 or claims that do not serialize: no token.
            return AuthTokenEmpty
        }
        // Quotes are stripped and whitespace trimmed, so a JSON string answer such as "abc"
        // becomes the token abc; a failed response gives null and ends in AuthTokenEmpty.
        val token = clientAction.execute(
            requestFactory.create(challengeUrl, "GET", null, mapOf("Authorization" to "Bearer $jwt"))
        )?.replace("\"", "")?.trim()
        if (token.isNullOrEmpty()) {
            return AuthTokenEmpty
        }
        val expiresAt = parser.expiresAt(token)
        // An expiry of 0 gives no token; otherwise the id passed in is kept on the token with the
        // parsed expiry.
        return if (expiresAt == 0L) AuthTokenEmpty else AuthToken(id, expiresAt, token)
    }
}

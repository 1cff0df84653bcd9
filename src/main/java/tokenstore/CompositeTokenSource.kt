package tokenstore

import app.auth.model.AuthTokenEmpty
import app.auth.model.AuthTokenResult
import app.network.config.RequestFactory
import auth.token.TokenSource
import endpoint.EndpointConfig
import okhttp3.OkHttpClient
import org.json.JSONObject
import parsing.TokenParser
import signing.TokenSigner
import tokens.ClientAction
import tokens.TokenRequester

/**
 * Token in three steps: the client registers (registerUrl, with its client id and app name) and
 * receives its secret; it signs a client assertion with that secret; it sends the assertion as
 * bearer token to the challenge URL, which answers the access token of the environment (id).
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
        val extras = config.extras()
        val registerUrl = extras["registerUrl"] as? String ?: return AuthTokenEmpty
        val challengeUrl = extras["challengeUrl"] as? String ?: return AuthTokenEmpty
        val registration = JSONObject()
            .put("clientId", extras["clientId"] ?: JSONObject.NULL)
            .put("appName", extras["appName"] ?: JSONObject.NULL)
            .toString()
        val secret = clientAction.execute(
            requestFactory.create(registerUrl, "POST", registration, emptyMap())
        )?.trim()?.removeSurrounding("\"")
        if (secret.isNullOrEmpty()) {
            return AuthTokenEmpty
        }
        val assertion = signer.sign(secret)
        val request = requestFactory.create(
            challengeUrl, "POST", null, mapOf("Authorization" to "Bearer $assertion")
        )
        return requester.request(id, request, parser)
    }
}

package tokenstore

import app.network.config.RequestFactory
import endpoint.EndpointConfig
import okhttp3.OkHttpClient
import org.json.JSONObject
import parsing.TokenParser
import signing.TokenSigner
import tokens.AccessToken
import tokens.ClientAction
import tokens.TokenRequester

/**
 * Token in three steps: the client registers (registerUrl, with its client id and app name) and
 * receives its secret; it signs a client assertion with that secret; it sends the assertion as
 * bearer token to the challenge URL, which answers the access token.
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

    override fun fetchToken(): AccessToken? {
        val extras = config.extras()
        val registerUrl = extras["registerUrl"] as? String ?: return null
        val challengeUrl = extras["challengeUrl"] as? String ?: return null
        val registration = JSONObject()
            .put("clientId", extras["clientId"] ?: JSONObject.NULL)
            .put("appName", extras["appName"] ?: JSONObject.NULL)
            .toString()
        val secret = clientAction.execute(
            requestFactory.create(registerUrl, "POST", registration, emptyMap())
        )?.trim()?.removeSurrounding("\"")
        if (secret.isNullOrEmpty()) {
            return null
        }
        val assertion = signer.sign(secret)
        val request = requestFactory.create(
            challengeUrl, "POST", null, mapOf(RequestInterceptor.AUTHORIZATION to "Bearer $assertion")
        )
        return requester.request(request, parser)
    }
}

package tokenstore

import app.network.config.RequestFactory
import claims.ClaimsProvider
import endpoint.EndpointConfig
import io.jsonwebtoken.JwtBuilder
import io.jsonwebtoken.JwtParserBuilder
import okhttp3.OkHttpClient
import parsing.TokenParser
import signing.TokenSigner
import tokens.AccessToken

/**
 * Token in one step: a client assertion signed with the configured secret is sent as bearer token
 * to the challenge URL, whose body is the access token.
 */
class BasicTokenSource(
    private val client: OkHttpClient,
    builder: JwtBuilder,
    private val config: EndpointConfig,
    parserBuilder: JwtParserBuilder
) : TokenSource {

    private val signer = TokenSigner(builder, config, ClaimsProvider())
    private val parser = TokenParser(parserBuilder)

    override fun fetchToken(): AccessToken? {
        val extras = config.extras()
        val challengeUrl = extras["challengeUrl"] as? String ?: return null
        val secret = extras["secret"] as? String ?: return null
        val request = RequestFactory().create(
            challengeUrl, "GET", null, mapOf(RequestInterceptor.AUTHORIZATION to "Bearer ${signer.sign(secret)}")
        )
        client.newCall(request).execute().use { response ->
            val token = response.body?.string().orEmpty().trim().removeSurrounding("\"")
            return if (response.isSuccessful && token.isNotEmpty()) AccessToken(token, parser.expiresAt(token)) else null
        }
    }
}

package tokenstore

import app.auth.model.AuthToken
import app.auth.model.AuthTokenEmpty
import app.auth.model.AuthTokenResult
import app.network.config.RequestFactory
import auth.token.TokenSource
import claims.ClaimsProvider
import endpoint.EndpointConfig
import io.jsonwebtoken.JwtBuilder
import io.jsonwebtoken.JwtParserBuilder
import okhttp3.OkHttpClient
import parsing.TokenParser
import signing.TokenSigner

/**
 * Token in one step: a client assertion signed with the configured secret is sent as bearer token
 * to the challenge URL, whose body is the access token (a token without expiry counts as none).
 */
class BasicTokenSource(
    private val client: OkHttpClient,
    builder: JwtBuilder,
    private val config: EndpointConfig,
    parserBuilder: JwtParserBuilder
) : TokenSource {

    private val signer = TokenSigner(builder, config, ClaimsProvider())
    private val parser = TokenParser(parserBuilder)

    override fun fetchToken(id: Int): AuthTokenResult {
        val extras = config.extras()
        val challengeUrl = extras["challengeUrl"] as? String ?: return AuthTokenEmpty
        val secret = extras["secret"] as? String ?: return AuthTokenEmpty
        val request = RequestFactory().create(
            challengeUrl, "GET", null, mapOf("Authorization" to "Bearer ${signer.sign(secret)}")
        )
        client.newCall(request).execute().use { response ->
            val token = response.body?.string().orEmpty().trim().removeSurrounding("\"")
            if (!response.isSuccessful || token.isEmpty()) {
                return AuthTokenEmpty
            }
            val expiresAt = parser.expiresAt(token)
            return if (expiresAt == 0L) AuthTokenEmpty else AuthToken(id, expiresAt, token)
        }
    }
}

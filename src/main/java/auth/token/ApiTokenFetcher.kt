package auth.token

import app.auth3.EndpointConfig
import app.persistence.StatementBinder
import app.result.IssuedToken
import app.result.NoToken
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import io.jsonwebtoken.JwtBuilder
import io.jsonwebtoken.JwtParser
import io.jsonwebtoken.SignatureAlgorithm
import io.jsonwebtoken.impl.DefaultClaims
import java.io.IOException

/**
 * Fetches a token from the authorization endpoint, authorising the request with a JWT
 * signed with the configured secret.
 */
@Nf.d_2
class ApiTokenFetcher(
    @JvmField val httpClient: okhttp3.OkHttpClient,
    @JvmField val jwtBuilder: JwtBuilder,
    @JvmField val authConfig: EndpointConfig,
    @JvmField val jwtParser: JwtParser,
) : TokenSource {

    @Throws(IOException::class)
    override fun fetchToken(
        id: Int,
    ): StatementBinder {
        if (!authConfig.isEnabled()) return NoToken

        // Build the claims.
        val configClaims = authConfig.settings()
        val claims: MutableMap<String, Any?> = LinkedHashMap()
        for (entry in configClaims.entries) {
            val name = entry.key as String
            if (name == "app" || name == ""
                || name == ""
                || name == ""
                || name == "") {
                claims[name] = entry.value
            }
        }
        // Build the token request.
        val tokenUrl: String = authConfig.settings()["authorizationEndpoint"].toString()
        val tokenRequestBuilder = okhttp3.Request.Builder()
            .e(tokenUrl)
            .a("AppGuid", authConfig.settings()["AppGuid"].toString())
        // Build the HS256-signed JWT.
        val apiJwt: String = jwtBuilder
            .setClaims(claims)
            .setHeaderParam("", authConfig.settings()[""].toString())
            .signWith(SignatureAlgorithm.HS256, authConfig.settings()["authorizationSecret"].toString().toByteArray())
            .compact()


        tokenRequestBuilder.a("AppToken", apiJwt )
        val request = tokenRequestBuilder.b()


        val response = FirebasePerfOkHttpClient.execute(Th.e_2(httpClient, request))

        if (response.d()) {
            val body = response.g
            val tokenRaw: String = if (body == null) "" else body.string()
            val token = tokenRaw.replace("\"", "")
            if (token.isNullOrEmpty()) {
                return NoToken
            }

            // Find the expiration from header and payload, without the signature.
            val jwt = token.trim().split(*charArrayOf())
            var exp: Long = 0
            try  {
                exp = ((jwtParser.parse("${jwt[0]}.${jwt[1]}.")).body as DefaultClaims).expiration?.time?.div(1000) ?: 0L
            } catch (ignored: RuntimeException) {
            }
            return if (exp == 0L) NoToken else IssuedToken(id, exp, token)
        }
        return NoToken
    }
}

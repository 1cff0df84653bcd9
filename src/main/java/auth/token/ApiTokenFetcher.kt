/*
 * Requests an access token from a configured authorization endpoint and turns the reply into an
 * IssuedToken or NoToken. fetchToken copies selected entries from the config settings into JWT
 * claims, signs them with HS256 using the configured authorizationSecret, and sends the result in
 * the AppToken header together with AppGuid. A successful reply body is taken as the token itself,
 * and its expiry claim decides whether it is kept.
 */
package auth.token

import endpoint.EndpointConfig
import app.auth.model.AuthTokenResult as StatementBinder
import app.auth.model.AuthToken as IssuedToken
import app.auth.model.AuthTokenEmpty as NoToken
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
@Deprecated("")
class ApiTokenFetcher(
    @JvmField val httpClient: okhttp3.OkHttpClient,
    @JvmField val jwtBuilder: JwtBuilder,
    @JvmField val authConfig: EndpointConfig,
    @JvmField val jwtParser: JwtParser,
) : TokenSource {

    /**
     * Returns NoToken when the config is disabled, the reply is unsuccessful or empty, or no
     * expiry can be read; only network failures escape, as IOException.
     */
    @Throws(IOException::class)
    override fun fetchToken(
        id: Int,
    ): StatementBinder {
        // Returning here avoids building a JWT or making any request for a disabled endpoint.
        if (!authConfig.isEnabled()) return NoToken

        // Build the claims.
        val configClaims = authConfig.settings()
        // LinkedHashMap keeps the copied claims in the order the settings list them.
        val claims: MutableMap<String, Any?> = LinkedHashMap()
        for (entry in configClaims.entries) {
            // Keys that are not Strings throw ClassCastException here, before any request is made.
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
        // OkHttp rejects a malformed authorizationEndpoint with IllegalArgumentException when
        // url() is called.
        val tokenRequestBuilder = okhttp3.Request.Builder()
            .url(tokenUrl)
            .addHeader("AppGuid", authConfig.settings()["AppGuid"].toString())
        // Build the HS256-signed JWT.
        val apiJwt: String = jwtBuilder
            .setClaims(claims)
            .setHeaderParam("", authConfig.settings()[""].toString())
            .signWith(SignatureAlgorithm.HS256, authConfig.settings()["authorizationSecret"].toString().toByteArray())
            .compact()


        tokenRequestBuilder.addHeader("AppToken", apiJwt )
        val request = tokenRequestBuilder.build()


        // This call blocks until the reply arrives, so fetchToken must not run on the main thread.
        val response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request))

        if (response.isSuccessful) {
            val body = response.body
            // A missing body becomes an empty string, which the check below turns into NoToken.
            val tokenRaw: String = if (body == null) "" else body.string()
            // Quotes are stripped because the endpoint may return the token as a JSON string
            // literal.
            val token = tokenRaw.replace("\"", "")
            if (token.isNullOrEmpty()) {
                return NoToken
            }

            // Find the expiration from header and payload, without the signature.
            val jwt = token.trim().split(*charArrayOf())
            var exp: Long = 0
            try  {
                // The expiration is read in milliseconds and divided into epoch seconds, so 90,000
                // ms becomes 90; any parse failure leaves exp at 0.
                exp = ((jwtParser.parse("${jwt[0]}.${jwt[1]}.")).body as DefaultClaims).expiration?.time?.div(1000) ?: 0L
            } catch (ignored: RuntimeException) {
            }
            // An exp of 0 covers both a missing claim and a failed parse, and both give NoToken.
            return if (exp == 0L) NoToken else IssuedToken(id, exp, token)
        }
        return NoToken
    }
}

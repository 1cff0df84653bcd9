/*
 * fetchToken builds the app's claims, signs them into a JWT and sends it with the app code in one
 * blocking GET. The unquoted response body becomes the token. The token's expiry is never looked
 * at: any non-empty body of a successful response is accepted as it is.
 */
package authentication

import auth.AuthTokenData
import auth.AuthTokenEmpty
import auth.AuthTokenResult
import configuration.SecurityConfiguration
import io.jsonwebtoken.JwtBuilder
import io.jsonwebtoken.JwtParserBuilder
import io.jsonwebtoken.security.Keys
import logging.JwtTokenBuilder
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * App token: the app's claims, signed with the secret (HS256), go to the authorization endpoint
 * in the "AppToken" header with the app code in "AppGuid"; the answer is the token.
 */
class TokenAuthService(
    private val client: OkHttpClient,
    private val jwtBuilder: JwtBuilder,
    private val configuration: SecurityConfiguration,
    jwtParser: JwtParserBuilder,
) : AuthService {

    override fun fetchToken(): AuthTokenResult {
        val claims = JwtTokenBuilder(
            configuration.audience,
            configuration.code,
            configuration.endpoint,
            configuration.issuer,
            configuration.secret,
        ).claims.filterKeys { it != "authorizationSecret" }
        val jwt = jwtBuilder.claims(claims)
            .signWith(Keys.hmacShaKeyFor(configuration.secret.toByteArray()))
            .compact()
        val request = Request.Builder()
            .url(configuration.endpoint)
            .header("AppGuid", configuration.code)
            .header("AppToken", jwt)
            .build()
        client.newCall(request).execute().use { response ->
            val token = response.body?.string().orEmpty().replace("\"", "")
            // A successful response whose body is only "" strips to empty and still yields
            // AuthTokenEmpty.
            return if (response.isSuccessful && token.isNotEmpty()) AuthTokenData(token) else AuthTokenEmpty
        }
    }
}

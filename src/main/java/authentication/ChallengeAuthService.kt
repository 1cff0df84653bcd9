/*
 * fetchToken runs three blocking steps in order. It fetches the time token, wraps it in a JWT
 * signed with the configured issuer, subject and audience, then GETs the challenge URL with that
 * JWT. The response body becomes the access token. A missing time token stops at the first step
 * with AuthTokenEmpty.
 */
package authentication

import auth.AuthTokenData
import auth.AuthTokenEmpty
import auth.AuthTokenResult
import calls.HttpCallFactory
import configuration.SecurityV2Configuration
import io.jsonwebtoken.JwtBuilder
import io.jsonwebtoken.security.Keys
import okhttp3.OkHttpClient
import okhttp3.Request
import security.ChallengeClient
import security.JwtTokenParser

/**
 * Challenge (V2): the time token of the time service, signed with the secret key (HS256), is sent
 * as a bearer token to the challenge service, which answers the access token; an expired or
 * unreadable token counts as none.
 */
class ChallengeAuthService(
    client: OkHttpClient,
    private val challengeClient: ChallengeClient,
    private val callFactory: HttpCallFactory,
    private val backend: JwtBuilder,
    private val parser: JwtTokenParser,
    private val configuration: SecurityV2Configuration,
) : AuthService {

    override fun fetchToken(): AuthTokenResult {
        val timeToken = challengeClient.fetchTimeToken(configuration.timeTokenUrl) ?: return AuthTokenEmpty
        val jwt = backend.claims(timeToken)
            .issuer(configuration.issuer)
            .subject(configuration.subject)
            .audience().add(configuration.audience).and()
            .signWith(Keys.hmacShaKeyFor(configuration.secretKeyPassword.toByteArray()))
            .compact()
        val request = Request.Builder()
            .url(configuration.challengeTokenUrl)
            .header("Authorization", "Bearer $jwt")
            .build()
        // use closes the response on every path. An IOException from execute propagates out of
        // fetchToken.
        callFactory.newCall(request).execute().use { response ->
            val token = response.body?.string().orEmpty().replace("\"", "")
            return if (response.isSuccessful && parser.isUnexpired(token)) AuthTokenData(token) else AuthTokenEmpty
        }
    }
}

package signing

import claims.ClaimsProvider
import endpoint.EndpointConfig
import io.jsonwebtoken.JwtBuilder
import io.jsonwebtoken.security.Keys

/**
 * Signs the client assertion (HS256) with the secret the client received at registration.
 */
class TokenSigner(
    private val builder: JwtBuilder,
    private val config: EndpointConfig,
    private val claimsProvider: ClaimsProvider
) {

    @Synchronized
    fun sign(secret: String): String = builder
        .claims(claimsProvider.claims(config))
        .signWith(Keys.hmacShaKeyFor(secret.toByteArray()))
        .compact()
}

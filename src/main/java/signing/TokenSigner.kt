/*
 * Builds the challenge JWT from the claims provider's claims and an HMAC key made from the
 * config's password.
 */
package signing

import claims.ClaimsProvider
import endpoint.EndpointConfig
import io.jsonwebtoken.JwtBuilder
import io.jsonwebtoken.security.Keys

/**
 * Signs the challenge JWT (HS256) with the secret key password of the auth config.
 */
class TokenSigner(
    private val builder: JwtBuilder,
    private val config: EndpointConfig,
    private val claimsProvider: ClaimsProvider
) {

    /**
     * Synchronized because the single shared builder is changed by claims and signWith before
     * compact.
     */
    @Synchronized
    fun sign(timeToken: Map<String, Any?>): String = builder
        .claims(claimsProvider.claims(config, timeToken))
        .signWith(Keys.hmacShaKeyFor(config.settings()["secret.key.password"].toString().toByteArray()))
        .compact()
}

package claims

import endpoint.EndpointConfig
import java.util.UUID

/**
 * The claims of a client assertion: issuer (the app), subject (the client id), issue and expiry
 * times in seconds, a unique id.
 */
class ClaimsProvider {

    fun claims(config: EndpointConfig): Map<String, Any> {
        val now = System.currentTimeMillis() / 1000
        val claims = LinkedHashMap<String, Any>()
        config.extras()["appName"]?.let { claims["iss"] = it }
        config.extras()["clientId"]?.let { claims["sub"] = it }
        claims["iat"] = now
        claims["exp"] = now + ASSERTION_LIFETIME_SECONDS
        claims["jti"] = UUID.randomUUID().toString()
        return claims
    }

    companion object {
        const val ASSERTION_LIFETIME_SECONDS = 300L
    }
}

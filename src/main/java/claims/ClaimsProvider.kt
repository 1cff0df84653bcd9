/*
 * claims copies the time token's entries in order, then overwrites iss, aud and sub with the
 * config's values. A missing or null setting keeps the time token's own value, and the input map
 * is not modified.
 */
package claims

import endpoint.EndpointConfig

/**
 * The claims of the challenge JWT: those of the time token, with the issuer, audience and subject
 * that the auth config names.
 */
class ClaimsProvider {

    fun claims(config: EndpointConfig, timeToken: Map<String, Any?>): Map<String, Any?> {
        val claims = LinkedHashMap<String, Any?>(timeToken)
        for (name in arrayOf("iss", "aud", "sub")) {
            config.settings()[name]?.let { claims[name] = it }
        }
        return claims
    }
}

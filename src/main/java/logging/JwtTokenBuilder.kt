/*
 * Builds an insertion-ordered claim map at construction. It starts with a random jti, the current
 * time as whole epoch seconds and typ, then adds the constructor values and a fixed environment of
 * "1".
 */
package logging

import java.util.Calendar
import java.util.TimeZone
import java.util.UUID

class JwtTokenBuilder(
    val authorizationAudience: String,
    val authorizationCode: String,
    val authorizationEndpoint: String,
    val authorizationIssuer: String,
    val authorizationSecret: String
) {
    val claims: LinkedHashMap<String, String>

    init {
        // iat is milliseconds divided by 1000 with the remainder dropped, so 1500 ms becomes "1".
        claims = linkedMapOf(
            "jti" to UUID.randomUUID().toString(),
            "iat" to (Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                .timeInMillis / 1000).toString(),
            "typ" to "JWT"
        )
        claims["aud"] = authorizationAudience
        claims["app"] = authorizationCode
        claims["authorizationEndpoint"] = authorizationEndpoint
        claims["iss"] = authorizationIssuer
        claims["authorizationSecret"] = authorizationSecret
        // authorizationCode is written under both "app" and "AppGuid".
        claims["AppGuid"] = authorizationCode
        claims["authorizationEnv"] = 1.toString()
    }
}

/*
 * Checks a token's exp claim against the clock.
 */
package security

import com.google.gson.Gson
import io.jsonwebtoken.JwtParserBuilder
import java.util.Base64

/**
 * Reads the expiry ("exp", in seconds) of a token from its payload, without checking the
 * signature.
 */
class JwtTokenParser(parserBuilder: JwtParserBuilder) {

    fun isUnexpired(token: String): Boolean = try {
        val payload = String(Base64.getUrlDecoder().decode(token.trim().split(".")[1]))
        val exp = (Gson().fromJson(payload, Map::class.java)["exp"] as Number).toLong()
        // exp is in seconds and the clock in milliseconds, so exp 2000 becomes 2,000,000 ms. A
        // missing or non-numeric exp throws on the cast, which yields false.
        exp * 1000 > System.currentTimeMillis()
    } catch (e: RuntimeException) {
        false
    }
}

/*
 * Decodes the middle dot-separated part of the token as URL-safe Base64 and reads exp with Gson.
 * Text with no dot, or bad Base64, throws, and the catch turns that into 0.
 */
package parsing

import com.google.gson.Gson
import io.jsonwebtoken.JwtParserBuilder
import java.util.Base64

/**
 * Reads the expiry ("exp", epoch seconds) of an access token from its payload; 0 when the token
 * has none or is not a JWT. The signature is the server's and is not checked.
 */
class TokenParser(parserBuilder: JwtParserBuilder) {

    fun expiresAt(token: String): Long = try {
        val payload = String(Base64.getUrlDecoder().decode(token.trim().split(".")[1]))
        (Gson().fromJson(payload, Map::class.java)["exp"] as? Number)?.toLong() ?: 0L
    } catch (e: RuntimeException) {
        0L
    }
}

/*
 * Holds an identifier, a token string and its expiry time in milliseconds.
 */
package auth

data class AuthToken(
    val identifier: String,
    val token: String,
    val expirationDateMillis: Long
)

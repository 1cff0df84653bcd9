/*
 * Token row with accessors that never give null: the expiry passes through unchanged, and a null
 * token reads as an empty string.
 */
package app.auth.model

/**
 * An access token kept in the AuthToken table: the id is the authorization environment it was
 * issued for, the expiration time is in epoch seconds.
 */
class AuthToken(
    @JvmField val id: Int,
    @JvmField val expirationTime: Long,
    @JvmField val token: String?
) : AuthTokenResult {

    val expiresAt: Long
        get() = expirationTime

    val accessToken: String
        get() = token.orEmpty()
}

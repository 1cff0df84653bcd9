package auth

/**
 * What a token request gives: a token, or none.
 */
sealed interface AuthTokenResult

/**
 * A token the REST client sends as its bearer token.
 */
data class AuthTokenData(val token: String) : AuthTokenResult

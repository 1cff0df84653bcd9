package app.auth.model

/**
 * No token.
 */
object AuthTokenEmpty : AuthTokenResult

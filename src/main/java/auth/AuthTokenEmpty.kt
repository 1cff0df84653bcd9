package auth

/**
 * No token: none stored, or the request for one failed.
 */
object AuthTokenEmpty : AuthTokenResult

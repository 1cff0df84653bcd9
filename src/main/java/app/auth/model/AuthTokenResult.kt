package app.auth.model

/**
 * A token of the networking component's auth: an AuthToken, or AuthTokenEmpty for none.
 */
sealed interface AuthTokenResult

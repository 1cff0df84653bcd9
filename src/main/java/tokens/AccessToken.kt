package tokens

/**
 * An access token with its expiry in epoch milliseconds (0 when unknown).
 */
data class AccessToken(val value: String, val expiresAt: Long)

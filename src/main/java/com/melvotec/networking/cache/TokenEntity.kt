package com.melvotec.networking.cache

/**
 * The stored access token (one row): the authorization environment it was issued for, its value
 * and its expiry in epoch milliseconds (0 when unknown).
 */
data class TokenEntity(
    val env: Int,
    val accessToken: String,
    val expiresAt: Long
)

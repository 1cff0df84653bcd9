package com.melvotec.networking.cache

interface TokenDao {
    fun get(): TokenEntity?

    fun save(token: TokenEntity)

    fun clear()
}

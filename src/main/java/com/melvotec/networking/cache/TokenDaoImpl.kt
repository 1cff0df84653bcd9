package com.melvotec.networking.cache

import androidx.room.RoomDatabase

/**
 * The token table keeps a single row (id 0), replaced on each save.
 */
class TokenDaoImpl(private val database: RoomDatabase) : TokenDao {

    override fun get(): TokenEntity? {
        database.openHelper.readableDatabase
            .query("SELECT `env`, `access_token`, `expires_at` FROM `token_table` WHERE `id` = ?", arrayOf<Any?>(0))
            .use { cursor ->
                if (!cursor.moveToFirst()) {
                    return null
                }
                return TokenEntity(cursor.getInt(0), cursor.getString(1), cursor.getLong(2))
            }
    }

    override fun save(token: TokenEntity) {
        database.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO `token_table` (`id`, `env`, `access_token`, `expires_at`) VALUES (?, ?, ?, ?)",
            arrayOf<Any?>(0, token.env, token.accessToken, token.expiresAt)
        )
    }

    override fun clear() {
        database.openHelper.writableDatabase.execSQL("DELETE FROM `token_table`")
    }
}

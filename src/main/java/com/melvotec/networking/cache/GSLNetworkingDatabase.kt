/*
 * Room generates the DAO behind authTokenDao, and GSLNetworkingDatabase_Impl builds it lazily.
 */
package com.melvotec.networking.cache

import androidx.room.RoomDatabase
import app.auth.storage.AuthTokenDao

/**
 * The networking component's own database: the access tokens of its auth.
 */
abstract class GSLNetworkingDatabase : RoomDatabase() {
    abstract fun authTokenDao(): AuthTokenDao
}

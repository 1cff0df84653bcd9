package com.melvotec.networking.cache

import androidx.room.RoomDatabase

/**
 * The networking component's own database: the access token of its auth.
 */
abstract class GSLNetworkingDatabase : RoomDatabase() {
    abstract fun tokenDao(): TokenDao
}

/*
 * Declares the Room database with five DAO accessors; ApplicationDatabase_Impl supplies each DAO
 * instance and the schema of the tables behind them.
 */
package com.valrolio.android.database

import app.database.writers.EventWriter
import app.database.writers.ProjectDao
import app.database.writers.SearchDao
import app.favorite.FavoriteDao
import app.lorvalin.LorvaLinDao
import androidx.room.RoomDatabase

abstract class ApplicationDatabase : RoomDatabase() {
    abstract fun projectDao(): ProjectDao
    abstract fun searchDao(): SearchDao
    abstract fun listingDao(): EventWriter
    abstract fun favoriteDao(): FavoriteDao
    abstract fun lorvaLinDao(): LorvaLinDao
}

/*
 * Room database that gives access to the developer settings source.
 */
package com.valrolio.android.developer.database

import androidx.room.RoomDatabase
import settings.SettingsSource

abstract class DeveloperSettingsDatabase : RoomDatabase() {
    abstract fun settingsDao(): SettingsSource
}

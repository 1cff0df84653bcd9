package com.valrolio.android.developer.database

import androidx.room.RoomDatabase as BaseDatabase
import settings.SettingsSource

abstract class DeveloperSettingsDatabase : BaseDatabase() {
    /**
     * The _Impl subclass creates one SettingsSource per database instance and reuses it.
     */
    abstract fun settingsDao(): SettingsSource
}

/*
 * Room implementation of DeveloperSettingsDatabase that works on the single developer_settings
 * table. The open helper creates that table and the master table on a fresh install, stores the
 * identity hash and checks the stored schema on open. It also starts change tracking for the
 * table. settingsDao hands out one lazily built SettingsDaoImpl that is shared across threads.
 */
package com.valrolio.android.developer.database

import android.content.Context
import androidx.room.driver.SupportSQLiteConnection
import androidx.room.DatabaseConfiguration
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.util.TableInfo
import settings.SettingsDaoImpl
import settings.SettingsSource
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import java.util.Collections

class DeveloperSettingsDatabase_Impl : DeveloperSettingsDatabase() {

    /**
     * Read without a lock in settingsDao, so it is volatile to make a DAO written by one thread
     * visible to the others.
     */
    @Volatile
    private var _settingsDao: SettingsDaoImpl? = null

    override fun createInvalidationTracker(): androidx.room.InvalidationTracker {
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        // No shadow tables or views, so only changes to developer_settings are tracked.
        return androidx.room.InvalidationTracker(this, shadowTablesMap, viewTables, "developer_settings")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Schema version 3, which RoomOpenHelper compares with the version stored in the file to
        // decide whether to create or migrate.
        val openHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(3) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `developer_settings` (`id` INTEGER NOT NULL, `server_environment` INTEGER, `features` INTEGER NOT NULL, `tracking` INTEGER NOT NULL, `ads` INTEGER NOT NULL, `push` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The fixed id 42 keeps a single row, so INSERT OR REPLACE overwrites the hash
                // rather than adding another.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3ed9b4a9b326c51273be05b3d51a9a9')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `developer_settings`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                // Nothing to do when the database is first created.
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Tracking must start on every open, not just on create, so that queries observing
                // developer_settings get change notifications.
                internalInitInvalidationTracker(SupportSQLiteConnection(db))
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                // Runs before any migration so that FTS sync triggers do not fire against tables
                // being changed.
                dropFtsSyncTriggers(SupportSQLiteConnection(db))
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val columns = HashMap<String, TableInfo.Column>(6)
                // Column arguments are name, type, not-null flag, primary-key position, default
                // value and creation source, so id is the only key column, at position 1.
                columns.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                // The only nullable column. The other four columns are NOT NULL, matching the
                // CREATE statement above.
                columns.put("server_environment", TableInfo.Column("server_environment", "INTEGER", false, 0, null, 1))
                columns.put("features", TableInfo.Column("features", "INTEGER", true, 0, null, 1))
                columns.put("tracking", TableInfo.Column("tracking", "INTEGER", true, 0, null, 1))
                columns.put("ads", TableInfo.Column("ads", "INTEGER", true, 0, null, 1))
                columns.put("push", TableInfo.Column("push", "INTEGER", true, 0, null, 1))
                val foreignKeys = HashSet<TableInfo.ForeignKey>(0)
                val indices = HashSet<TableInfo.Index>(0)
                val expected = TableInfo("developer_settings", columns, foreignKeys, indices)
                // Reads the table as it exists on disk, so a file left by an older schema fails
                // this check instead of failing later inside queries.
                val existing = TableInfo.read(db, "developer_settings")
                if (expected != existing) {
                    return RoomOpenHelper.ValidationResult(
                        false,
                        "developer_settings(com.valrolio.android.developer.datasource.model.DeveloperSettingsEntity).\n Expected:\n$expected\n Found:\n$existing"
                    )
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "c3ed9b4a9b326c51273be05b3d51a9a9", "8f5874b0f0cbd26721a510770d698d0a")
        val context: Context = config.context
        // The two false flags keep the file out of the no-backup directory and do not allow data
        // loss on recovery.
        val configuration = SupportSQLiteOpenHelper.Configuration(context, config.name, openHelper, false, false)
        // Throws if the configuration carries no open helper factory.
        return config.sqliteOpenHelperFactory!!.create(configuration)
    }

    override fun clearAllTables() {
        // false means no foreign keys need handling while the table is cleared.
        super.performClear(false, "developer_settings")
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val typeConverters = HashMap<Class<*>, List<Class<*>>>()
        // The settings source needs no type converters, hence the empty list.
        typeConverters.put(SettingsSource::class.java, Collections.emptyList())
        return typeConverters
    }

    override fun settingsDao(): SettingsSource {
        val current = _settingsDao
        if (current != null) {
            return current
        }
        // Double-checked locking, so that only one SettingsDaoImpl is ever built even when threads
        // race past the unlocked check above.
        synchronized(this) {
            if (_settingsDao == null) {
                _settingsDao = SettingsDaoImpl(this)
            }
            return _settingsDao!!
        }
    }
}

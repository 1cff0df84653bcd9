/*
 * Gives Room everything it needs for the one-table schema. createOpenHelper wires a delegate that
 * creates, drops, validates and opens the AuthToken table. The remaining overrides describe that
 * table to invalidation tracking, clearing, type converters and auto-migrations. The CREATE
 * statement, the TableInfo in onValidateSchema and IDENTITY_HASH describe the same schema and must
 * change together.
 */
package com.melvotec.networking.cache

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.driver.SupportSQLiteConnection
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import app.auth.storage.AuthTokenDao
import app.auth.storage.AuthTokenDaoImpl
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The implementation Room.databaseBuilder loads by name; schema version 1, one table (AuthToken).
 */
class GSLNetworkingDatabase_Impl : GSLNetworkingDatabase() {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still build a single
     * DAO, which every later call reuses.
     */
    private val _authTokenDao: Lazy<AuthTokenDao> = lazy { AuthTokenDaoImpl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `AuthToken` (`id` INTEGER NOT NULL, `token` TEXT, `expirationTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Room keeps the schema's identity hash in row 42 of this table and compares it
                // with IDENTITY_HASH each time the database opens.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            // Room calls this on a destructive migration before createAllTables rebuilds the
            // table.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `AuthToken`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Starts invalidation tracking on the opened connection, so observers of AuthToken
                // learn of writes.
                internalInitInvalidationTracker(SupportSQLiteConnection(db))
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columns = HashMap<String, TableInfo.Column>(3)
                // The arguments are name, type, not-null, primary-key position and default. id is
                // key position 1 and not null, token is nullable, and expirationTime is not null.
                _columns.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columns.put("token", TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columns.put("expirationTime", TableInfo.Column("expirationTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _info = TableInfo("AuthToken", _columns, HashSet<TableInfo.ForeignKey>(0), HashSet<TableInfo.Index>(0))
                val _existing = TableInfo.read(db, "AuthToken")
                // TableInfo equality covers columns, foreign keys and indices. Any drift between
                // the on-disk table and this description fails the open and reports the expected
                // and found text.
                if (!_info.equals(_existing)) {
                    return RoomOpenHelper.ValidationResult(false, "AuthToken(app.auth.model.AuthToken).\n Expected:\n" + _info + "\n Found:\n" + _existing)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
        // The !! throws NullPointerException if the configuration has no open helper factory.
        return config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "AuthToken")

    override fun clearAllTables() {
        // false because AuthToken declares no foreign keys.
        super.performClear(false, "AuthToken")
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        hashMapOf(AuthTokenDao::class.java to emptyList())

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        mutableListOf()

    override fun authTokenDao(): AuthTokenDao = _authTokenDao.value

    companion object {
        /**
         * A database whose stored hash differs from this value fails to open.
         */
        private const val IDENTITY_HASH = "5d1f0c3e7a9b2c4d6e8f0a1b3c5d7e9f"
    }
}

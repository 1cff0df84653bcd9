/*
 * Moves the database from schema 2 to schema 3. It copies the id and date_added of every
 * ListingEntity row into a new listing_favorite_table, renames ListingEntity, ProjectEntity and
 * SearchEntity to listing_table, project_table and search_table, and creates an empty
 * listing_hidden_table. The statements run in the order written. Any SQLException is logged under
 * the tag MigrationV2ToV3 and then rethrown.
 */
package app.database.migration

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.Logger

class ListingTableMigration2To3(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    companion object {
        /**
         * Shared instance to register with Room; its constructor arguments fix it to the step from
         * version 2 to version 3.
         */
        val MIGRATION_2_3 = ListingTableMigration2To3(2, 3)
    }

    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `listing_favorite_table` \n                (`id` TEXT NOT NULL,`date_added` INTEGER NOT NULL, PRIMARY KEY(`id`));"
            )
            // This copy reads from ListingEntity, so it has to run before that table is renamed
            // below. INSERT OR REPLACE leaves one row per id if the favorite table already holds
            // that id.
            database.execSQL(
                """
                INSERT OR REPLACE INTO `listing_favorite_table` (`id`, `date_added`)
                SELECT `id`, `date_added`
                FROM `ListingEntity`;
            """.trimIndent()
            )
            database.execSQL(
                """
                ALTER TABLE `ListingEntity`
                RENAME TO `listing_table`;
            """.trimIndent()
            )
            database.execSQL(
                """
                ALTER TABLE `ProjectEntity`
                RENAME TO `project_table`;
            """.trimIndent()
            )
            database.execSQL(
                """
                ALTER TABLE `SearchEntity`
                RENAME TO `search_table`;
            """.trimIndent()
            )
            // IF NOT EXISTS lets this statement succeed when listing_hidden_table is already
            // present; an existing table keeps its rows.
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `listing_hidden_table` (
                `id` TEXT NOT NULL,
                `date_added` INTEGER NOT NULL,
                PRIMARY KEY(`id`));
            """.trimIndent()
            )
        } catch (e: SQLException) {
            Logger.error(
                "MigrationV2ToV3",
                e.message ?: "Migration V2 to V3 failed",
                e
            )
            // Rethrowing after logging lets the failure reach Room instead of letting the database
            // be marked as upgraded.
            throw e
        }
    }

}

/*
 * Rebuilds ProjectEntity for schema 2 so it gains last_listings and last_listings_update_date. It
 * creates new_ProjectEntity, copies the five old columns across, drops the old table and renames
 * the new one into its place. Because the copy does not name the two new columns, existing rows
 * receive their defaults, '[]' and 0. Any SQLException is logged under the tag MigrationV1ToV2 and
 * rethrown.
 */
package app.database.migration

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.Logger

class ProjectTableMigration1To2(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    companion object {
        val MIGRATION_1_2 = ProjectTableMigration1To2(1, 2)
    }

    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.execSQL(
"""CREATE TABLE IF NOT EXISTS `new_ProjectEntity` (
`id` TEXT NOT NULL,
`search_criteria` TEXT NOT NULL,
`date_added` INTEGER NOT NULL,
`project_id` TEXT NOT NULL,
`deleted` INTEGER NOT NULL,
`last_listings` TEXT NOT NULL DEFAULT '[]',
`last_listings_update_date` INTEGER NOT NULL DEFAULT 0,
PRIMARY KEY(`id`))
"""
            )

            database.execSQL(
"""
            INSERT INTO new_ProjectEntity (id, search_criteria, date_added,
                project_id, deleted)
            SELECT id, search_criteria, date_added, project_id, deleted FROM ProjectEntity
        """.trimIndent()
            )
            // The drop must come before the rename, because ProjectEntity's name has to be free
            // for new_ProjectEntity to take it.
            database.execSQL("DROP TABLE ProjectEntity")
            database.execSQL("ALTER TABLE new_ProjectEntity RENAME TO ProjectEntity")
        } catch (e: SQLException) {
            Logger.error(
                "MigrationV1ToV2",
                 e.message ?: "Migration V1 to V2 failed",
                e
            )
            throw e
        }
    }

}

/*
 * Schema migration from version 4 to 5 that adds two trigger delay columns to workspec.
 */
package work.runtime

import s2.b_2

class Migration4To5(startVersion: Int, endVersion: Int) : l2.a_2(startVersion, endVersion) {
    companion object {
        @JvmField
        val MIGRATION_4_5 = Migration4To5(4, 5)
    }

    /**
     * Each column is NOT NULL with a default of -1, so SQLite fills existing rows with -1.
     */
    override fun b(db: b_2) {
        // Add column trigger_content_update_delay
        db.v("ALTER TABLE workspec ADD COLUMN `trigger_content_update_delay` INTEGER NOT NULL DEFAULT -1")
        // Add column trigger_max_content_delay
        db.v("ALTER TABLE workspec ADD COLUMN `trigger_max_content_delay` INTEGER NOT NULL DEFAULT -1")
    }
}

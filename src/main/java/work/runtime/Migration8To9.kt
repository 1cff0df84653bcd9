/*
 * Schema migration from version 8 to 9 that adds the run_in_foreground flag column.
 */
package work.runtime

import s2.b_2

class Migration8To9(startVersion: Int, endVersion: Int) : l2.a_2(startVersion, endVersion) {
    companion object {
        @JvmField
        val MIGRATION_8_9 = Migration8To9(8, 9)
    }

    /**
     * Existing rows receive 0 through the NOT NULL default.
     */
    override fun b(db: b_2) {
        // Add column run_in_foreground
        db.v("ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0")
    }
}

/*
 * Schema migration from version 7 to 8 that indexes workspec by period_start_time.
 */
package work.runtime

import s2.b_2

class Migration7To8(startVersion: Int, endVersion: Int) : l2.a_2(startVersion, endVersion) {
    companion object {
        @JvmField
        val MIGRATION_7_8 = Migration7To8(7, 8)
    }

    /**
     * IF NOT EXISTS keeps the statement from failing if the index is already present.
     */
    override fun b(db: b_2) {
        // Index workspec.period_start_time column
        db.v("\n    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)\n    ")
    }
}

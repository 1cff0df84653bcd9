/*
 * Migration that marks work as needing rescheduling, writing the flag to the database or to shared
 * preferences.
 */
package work.runtime

import android.content.Context
import s2.b_2

class RescheduleMigration(
    @JvmField val context: Context,
    startVersion: Int,
    endVersion: Int
) : l2.a_2(startVersion, endVersion) {
    override fun b(db: b_2) {
        // When the inherited b is 10 or more, the flag is written to the Preference table as 1;
        // otherwise it is written as true to the androidx.work.util.preferences shared
        // preferences.
        if ((b >= 10)) {
            db.v("INSERT OR REPLACE INTO `Preference` (`key`, `long_value`) VALUES (@key, @long_value)", arrayOf<Any>("reschedule_needed", 1))
        } else {
            context
                .getSharedPreferences("androidx.work.util.preferences", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("reschedule_needed", true)
                .apply()
        }
    }
}

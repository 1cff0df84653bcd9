/*
 * Runs one of three actions selected by `kind`: logging an error, resetting the scheduling marker
 * on work rows, or returning true.
 */
package app.bootstrap

import android.util.Log
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

class WorkDbAction(
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val error = value as Throwable
            Log.e(DefaultDatabaseHolder::class.simpleName, error.message.toString())
            Unit
        }
        1 -> {
            val connection = value as SQLiteConnection
            // Marks every work row whose state is not 2, 3 or 5 as unscheduled, then returns the
            // number of rows changed.
            val statement = connection.prepare(
                "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN " +
                    "(2, 3, 5)",
            )
            try {
                statement.step()
                getTotalChangedRows(connection)
            } finally {
                // Closes the statement even when stepping throws.
                statement.close()
            }
        }
        else -> {
            true
        }
    }
}

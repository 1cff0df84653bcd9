/*
 * Turns one input into a result chosen by kind. Kinds 0 and 1 log a throwable's message and return
 * Unit. Kind 2 maps entities to listing ids, and kind 3 maps any throwable to a not-available
 * status. Every other kind reads integers from a cursor.
 */
package app.bootstrap

import android.util.Log
import app.db.SqlCursor
import app.lorvalin.LorvaLinAndListingEntity
import app.reporting.ErrorSource
import com.google.android.play.core.install.model.UpdateAvailability
import app.updates.UpdateStatus

/**
 * Maps a single input to a result; [kind] selects the mapping.
 */
class ResultMapper(@JvmField val kind: Int) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                val e = o as Throwable
                Log.e(ErrorReporter::class.simpleName, e.message.toString())
                return Unit
            }
            1 -> {
                val e = o as Throwable
                Log.e(ErrorSource::class.simpleName, e.message.toString())
                return Unit
            }
            2 -> {
                val entities = o as List<LorvaLinAndListingEntity>
                // Order is kept: entities whose listing ids are 7 and 9 give [7, 9].
                return entities.map { it.listing.id }
            }
            3 -> {
                o as Throwable
                return UpdateStatus(UpdateAvailability.UPDATE_NOT_AVAILABLE, null, null)
            }
            else -> {
                val statement = o as SqlCursor
                // Collects the first column of every row.
                return buildList {
                    while (statement.step()) {
                        // toInt keeps only the low 32 bits, so a stored 4294967297 becomes 1.
                        add(statement.getLong(0).toInt())
                    }
                }
            }
        }
    }
}

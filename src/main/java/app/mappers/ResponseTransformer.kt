/*
 * Maps assorted values and runs small database and observer tasks, with an integer selector
 * picking the invoke branch. Branches pack an [start, stop] list into a PackedRange, wrap an Int
 * as a Duration, log throwables, test for live projects, clear the preferences table, list pending
 * work ids for one tag and notify registered write observers. Selectors above 6 do nothing and
 * return Unit.
 */
package app.mappers

import android.util.Log
import app.bootstrap.ListingCacheRepository
import app.listing.store.ProjectEntity
import ranges.RangePacking
import androidx.sqlite.SQLiteConnection as SqlConnection
import state.StateRegistry
import style.Duration

class ResponseTransformer(
    val selector: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (selector) {
            0 -> {
                val list = value as List<Any?>
                val start = (list[0] as Int?)!!
                val stop = (list[1] as Int?)!!
                // Both bounds must be non-null Ints; a null in either slot makes the !! throw.
                return PackedRange(RangePacking.pack(start, stop))
            }
            1 -> {
                return Duration(value as Int)
            }
            2 -> {
                Log.e(ListingCacheRepository::class.simpleName, (value as Throwable).message.toString())
                return Unit
            }
            3 -> {
                // True when at least one project is not deleted
                return (value as List<ProjectEntity>).filter { !it.deleted }.isNotEmpty()
            }
            4 -> {
                val statement = (value as SqlConnection).prepare("DELETE FROM preferences")
                try {
                    // One step runs the whole DELETE; the statement is closed in finally even if
                    // the step throws.
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            5 -> {
                val statement = (value as SqlConnection).prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)")
                val arrayListBuilder: ArrayList<String>
                try {
                    // SQLite parameters are numbered from 1, so this fills the single placeholder
                    // in the tag subquery.
                    statement.bindText(1, "offline_ping_sender_work")
                    arrayListBuilder = ArrayList<String>()
                    while (statement.step()) {
                        // Only the id column is selected, so each row's text is read from column
                        // 0.
                        arrayListBuilder.add(statement.getText(0))
                    }
                } finally {
                    statement.close()
                }
                return arrayListBuilder
            }
            6 -> {
                // Holding StateRegistry.lock keeps the observer list from being changed by other
                // code holding the same lock while it is walked.
                synchronized(StateRegistry.lock) {
                    val observers = StateRegistry.writeObservers
                    val size = (observers as Collection<*>).size
                    var iCurrentIndex = 0
                    while (iCurrentIndex < size) {
                        ((observers as List<*>)[iCurrentIndex] as (Any?) -> Any?).invoke(value)
                        iCurrentIndex++
                    }
                }
                return Unit
            }
            else -> {
                return Unit
            }
        }
    }
}

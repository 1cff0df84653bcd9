/*
 * Groups stateless single-argument helpers behind one Function1 keyed by kind. Kinds 0 to 5 have
 * their own branch, and any other kind falls to invoke6. The helpers check whether a
 * ProjectSyncList has work, count events rows, collect schedule ids from automation_trigger_data,
 * extract ids or values, and log throwables.
 */
package app.di2

import app.common.LoggedComponent
import app.favorite.FavoriteWithListing
import app.items.ItemSource
import app.logging.Logger

class SwitchFunction(val kind: Int) : Function1<Any?, Any?> {
    private fun invoke0(it: Any?): Boolean {
        val syncList = it as ProjectSyncList
        // Returns true when either list is non-empty, matching the two checks BoundSwitchFunction
        // kind 0 makes before building its steps.
        return syncList.projectIdsToDelete.isNotEmpty() || syncList.projectsToRegister.isNotEmpty()
    }

    private fun invoke1(conn: androidx.sqlite.SQLiteConnection): Int {
        val sql = "SELECT COUNT(*) FROM events"
        conn.U0(sql).use { cursor ->
            if (cursor.Q0()) {
                return cursor.I(0).toInt()
            }
            return 0
        }
    }

    private fun invoke2(items: List<*>): Any {
        return Y2.l_2(
            Y2.p_2(
                items,
                D3.e_2.k("app.cash.zipline.internal.bridge.FlowZiplineService", items)
            )
        )
    }

    private fun invoke3(it: FavoriteWithListing): Any? {
        return it.listing.id
    }

    private fun invoke4(it: Throwable) {
        // The tag falls back to an empty string when simpleName is null. A null message is logged
        // as the text "null", because toString is called on the nullable value.
        Logger.logError(
            (LoggedComponent::class.simpleName ?: ""),
            it.message.toString()
        )
    }

    private fun invoke5(conn: androidx.sqlite.SQLiteConnection): List<Any?> {
        val sql = "SELECT scheduleId FROM automation_trigger_data"
        conn.U0(sql).use { cursor ->
            val result = ArrayList<Any?>()
            // Collects the first column of each row visited, in order; an empty table yields an
            // empty list.
            while (cursor.Q0()) {
                result.add(cursor.i0(0))
            }
            return result
        }
    }

    private fun invoke6(it: ItemSource): Any? {
        return it.value()
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> invoke0(p1)
            1 -> invoke1(p1 as androidx.sqlite.SQLiteConnection)
            2 -> invoke2(p1 as List<*>)
            3 -> invoke3(p1 as FavoriteWithListing)
            4 -> invoke4(p1 as Throwable)
            5 -> invoke5(p1 as androidx.sqlite.SQLiteConnection)
            else -> invoke6(p1 as ItemSource)
        }
    }
}

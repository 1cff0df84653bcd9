/*
 * Dispatches one argument to one of four behaviours chosen by i, with state cast to whatever that
 * branch needs. A wrong argument or state type fails with ClassCastException.
 */
package app.tasks

import android.content.Context
import logging.Logger
import app.resources.ResourceLookup
import app.splash2.SplashViewModel
import app.types.LabeledType

/**
 * Single-argument function whose behaviour is chosen by [i]; [state] is the captured value.
 */
class ActionLambda(
    @JvmField val i: Int,
    @JvmField val state: Any?,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (i) {
        0 -> {
            val id = p1 as Int
            val item = LabeledType.fromCode(id)
            // A code with no matching type gives an empty string instead of a lookup.
            if (item == null) "" else (state as ViewModelDependencies).stringProvider.getString(item.labelRes)
        }
        1 -> {
            val dbTx = p1 as androidx.sqlite.SQLiteConnection
            // Deletes the rows for the session id held in state, binding parameter 1 because
            // SQLite numbers parameters from 1, and returns Room's count of changed rows.
            dbTx.prepare("DELETE FROM events WHERE sessionId = ?").use { stmt ->
                stmt.bindText(1, state as String)
                stmt.step()
                androidx.room.util.getTotalChangedRows(dbTx)
            }
        }
        2 -> {
            val identifier = p1 as Int
            ResourceLookup.lookup(state as Context, identifier)
        }
        else -> {
            val e = p1 as Throwable
            Logger.error(
                "SplashScreenViewModel",
                "Error during app start process",
                e,
            )
            val splashViewModel = state as SplashViewModel
            // A start-up error is logged, and navigation then continues anyway.
            splashViewModel.navigateNext()
            Unit
        }
    }
}

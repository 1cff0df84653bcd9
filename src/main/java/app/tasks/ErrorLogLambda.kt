/*
 * Dispatches one argument to one of four stateless behaviours chosen by i: reading a place's
 * postal code, logging an error at debug level, a sum query on the events table, or reading a
 * holder's value. Any i other than 0 to 2 takes the last branch.
 */
package app.tasks

import app.listing5.LocationPlace
import app.logging.LogLevel
import app.logging.Logger
import app.values.ValueHolder

/**
 * Single-argument function whose behaviour is chosen by [i].
 */
class ErrorLogLambda(@JvmField val i: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (i) {
        0 -> {
            val ip = p1 as LocationPlace
            ip.postalCode
        }
        1 -> {
            val e = p1 as Throwable
            // A null message is logged as an empty string.
            Logger.log(
                LogLevel.DEBUG,
                "Ads",
                e.localizedMessage.orEmpty(),
                null,
            )
            Unit
        }
        2 -> {
            val dbTx = p1 as androidx.sqlite.SQLiteConnection
            dbTx.U0("SELECT SUM(eventSize) FROM events").use { stmt ->
                if (stmt.Q0()) stmt.I(0).toInt() else 0
            }
        }
        else -> {
            val kvs = p1 as ValueHolder
            kvs.value
        }
    }
}

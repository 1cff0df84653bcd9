/*
 * Applies one single-argument action chosen by kind: build a float pair from a list, wrap a
 * non-null string in a text token, do nothing, log a fixed warning, create an exception from a
 * message, or dismiss a dialog.
 */
package app.mappers

import android.content.DialogInterface
import app.cash.zipline.ZiplineException
import app.holder.FloatPair
import app.logging.Log
import app.logging.LogLevel

class SingleDispatcher(
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(target: Any?): Any? =
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val values = target as List<Float>
                // Only the first two entries are read; a shorter list throws
                // IndexOutOfBoundsException.
                FloatPair(values[0], values[1])
            }
            // A null argument fails the !! check with NullPointerException.
            1 -> TextToken((target as String?)!!)
            2 -> Unit
            3 -> {
                // The argument is ignored; the same warning is written on every call.
                Log.log(LogLevel.WARN, "ListingsViewModel", "error when finding listing", null)
                Unit
            }
            4 -> ZiplineException(target as String)
            else -> {
                val di = target as DialogInterface
                di.dismiss()
                Unit
            }
        }
}

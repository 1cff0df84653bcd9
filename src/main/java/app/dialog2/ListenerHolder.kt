/*
 * Holds the update checker's context and rules along with one replaceable result listener.
 */
package app.dialog2

import android.content.Context
import updatecheck.DialogResult
import updaterule.UpdateRule

/**
 * What the app update checker works with: the context, the rules in the order they are tried, and
 * the listener that gets the result of a check (none until one registers).
 */
class ListenerHolder(val context: Context, val rules: List<UpdateRule>) {

    /**
     * Only one listener is held, and assigning replaces the previous one.
     */
    var listener: Listener? = null

    fun interface Listener {
        fun onResult(result: DialogResult)
    }
}

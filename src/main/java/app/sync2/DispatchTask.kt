/*
 * Runnable that performs one of three actions chosen by kind on an untyped target, which must
 * match that kind or the cast fails.
 */
package app.sync2

import android.view.MotionEvent
import androidx.compose.ui.platform.AndroidComposeView
import permission.PermissionCallbacks
import permission.PermissionResult
import permission.PermissionStatus

class DispatchTask(private val kind: Int, private val `target`: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val refresher: Refresher = `target` as Refresher
                refresher.refresh()
            }
            1 -> {
                // Kind 1 always hands the listener a granted result.
                val result: PermissionResult = PermissionResult(PermissionStatus.GRANTED, false)
                val listener: PermissionCallbacks.Listener = `target` as PermissionCallbacks.Listener
                listener.accept(result)
            }
            else -> {
                val view: AndroidComposeView = `target` as AndroidComposeView
                view.W0 = false
                val event: MotionEvent = view.O0!!
                // Any kind other than 0 or 1 lands here; the event must be a hover exit (action
                // 10), otherwise running throws.
                if (event.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.E(event)
            }
        }
    }
}

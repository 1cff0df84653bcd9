/*
 * The Call is held weakly; once it is collected, a cancel only marks the handle.
 */
package app.rest

import okhttp3.Call
import java.lang.ref.WeakReference

/**
 * The handle of a call in flight; cancelling it cancels the OkHttp call too.
 */
class CallReference : CallHandle() {
    var call: WeakReference<Call>? = null

    override fun cancel() {
        super.cancel()
        call?.get()?.cancel()
    }
}

/*
 * Suspends while a layout is shown. It stores the continuation on the delegate, copies the
 * presentation's fields into a display request, and passes that request with the context to the
 * presentation's display function. Resumption comes from whoever later holds the delegate's
 * continuation, not from this class.
 */
package app.layout

import android.content.Context
import kotlinx.coroutines.suspendCancellableCoroutine

/** Shows the layout and suspends until [LayoutDisplayDelegate.continuation] is resumed. */
class LayoutDisplayCoroutine constructor(
    private val delegate: LayoutDisplayDelegate,
    private val presentation: Sd.b_2,
    private val context: Context,
    private val callback: DisplayHandle
) {
    suspend fun display(): Any? = suspendCancellableCoroutine<Any?> { continuation ->
        delegate.continuation = continuation
        val displayRequest = Sd.a_2(
            presentation.a,
            presentation.c,
            presentation.b,
            presentation.d,
            presentation.f,
            presentation.e
        )
        presentation.g.invoke(context, displayRequest)
        // For presentations other than Rd.f_2, and only when the ticket flag is set, an event is
        // sent to the host right after display starts.
        if (delegate.content.a.a.b !is Rd.f_2 && delegate.ticket.g) {
            val event = Me.b_2()
            callback.host.b(event, null)
        }
    }
}

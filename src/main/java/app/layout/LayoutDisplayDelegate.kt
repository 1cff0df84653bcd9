/*
 * Validates a layout payload and shows it, suspending until the display ends. a() wraps the
 * listener in a DisplayHandle and defaults missing extras. It rejects versions outside 1 to 2, or
 * unknown presentation kinds, with DisplayException. It then picks a display function for the
 * presentation kind and runs LayoutDisplayCoroutine on the main dispatcher. The continuation field
 * is set during display and carries the result back to the caller.
 */
package app.layout

import D0.A_2
import Fe.g_2
import Ld.y_2
import Le.o_2
import Rd.d_2
import Rd.j_2
import android.app.Activity
import android.content.Context
import com.urbanairship.android.layout.display.DisplayException
import ge.h_2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LayoutDisplayDelegate(
    @JvmField val content: Oe.f_2.a_2,
    @JvmField val layoutSettings: Ne.a_2,
    @JvmField val mode: Int,
    @JvmField val extras: Xe.c_2?,
    @JvmField val ticket: h_2,
    @JvmField val eventHandler: Ee.b_2
) : g_2.a_2 {
    @JvmField
    var continuation: CancellableContinuation<Any?>? = null

    @Throws(DisplayException::class)
    override suspend fun a(context: Context, displayListener: o_2): Any? {
        val handle = DisplayHandle(displayListener, Fe.n_2(3, this))
        var extras = this.extras
        if (extras == null) {
            // With no extras given, the shared default is used, so the display function built for
            // Rd.f_2 never receives null.
            extras = Xe.c_2.b
        }
        val layoutInfo = content.a.a
        val taskForwarder = Gb.f_2(1, this)
        val analyticsForwarder = Gb.g_2(2, this)
        val presentation = layoutInfo.b
        val version = layoutInfo.a
        // Only layout versions 1 and 2 with a known presentation can be shown
        if (version < 1 || version > 2 ||
            (presentation !is Rd.g_2 && presentation !is d_2 && presentation !is Rd.f_2)
        ) {
            throw DisplayException("Payload is not valid: $presentation")
        }
        // Each accepted presentation kind maps to its own display function; Rd.f_2 is the only one
        // that uses mode and extras.
        val displayFactory: Function2<Context, Sd.a_2, Unit>
        if (presentation is Rd.g_2) {
            displayFactory = Rd.i_2(0, ticket)
        } else if (presentation is d_2) {
            displayFactory = A_2(2)
        } else {
            if (presentation !is Rd.f_2) {
                throw DisplayException("Presentation not supported: $presentation")
            }
            displayFactory = j_2(mode, extras)
        }
        val request = Sd.b_2(layoutInfo, ticket, handle, eventHandler, analyticsForwarder, taskForwarder, displayFactory)
        // Main.immediate keeps the continuation setup and display call on the main thread without
        // a redispatch when the caller is already there.
        return withContext(Dispatchers.Main.immediate) {
            LayoutDisplayCoroutine(this@LayoutDisplayDelegate, request, context, handle).display()
        }
    }

    /**
     * No activity predicate is supplied; this always returns null.
     */
    override fun b(): y_2<Activity>? = null
}

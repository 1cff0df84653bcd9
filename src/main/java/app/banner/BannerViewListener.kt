/*
 * Turns banner view events into listener calls and actions on CallbackHandler. Each of the four
 * handlers notifies the optional listener i when it is set. b and d may first run actions through
 * k.a, and every handler ends by passing ctx.f to ctx.c.e.
 */
package app.banner

import app.inapp.display.MappingFunction
import app.inapp.display.CompositeFunction
import app.inapp.display.ResolveFunction

import Of.E_2

import com.urbanairship.actions.k

import com.urbanairship.iam.view.a_2

class BannerViewListener(val adapter: CallbackHandler) : a_2.a_3 {
    override fun a(view: a_2) {
        val ctx = adapter
        val listener = ctx.i
        if (listener != null) {
            listener.b(MappingFunction(0, listener))
        }
        ctx.f.run { ctx.c.e(this) }
    }

    override fun b(view: a_2, info: Qe.a_2) {
        val ctx = adapter
        val action = info.c
        if (action != null) {
            k.a(ctx.d, E_2.x(action.a), 6)
        }
        ctx.i?.a(info)
        ctx.f.run { ctx.c.e(this) }
    }

    override fun c(view: a_2) {
        val ctx = adapter
        val listener = ctx.i
        if (listener != null) {
            listener.b(CompositeFunction(0, listener))
        }
        ctx.f.run { ctx.c.e(this) }
    }

    override fun d(view: a_2?) {
        val ctx = adapter
        val resolution = ctx.a.a.l
        // The actions run and the listener is told only when a.l exists and its a is non-empty;
        // otherwise only the final step runs.
        if (resolution != null && !resolution.a.isEmpty()) {
            k.a(ctx.d, E_2.x(resolution.a), 6)
            val listener = ctx.i
            if (listener != null) {
                listener.b(ResolveFunction(0, listener))
            }
        }
        ctx.f.run { ctx.c.e(this) }
    }
}

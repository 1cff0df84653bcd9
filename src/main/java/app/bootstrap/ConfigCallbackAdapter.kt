/*
 * Exposes one wrapped object as an RxJava consumer, an RxJava function and a ListenerGroup event.
 * Each method casts target to the type it needs, so a mismatched target fails with
 * ClassCastException only when called.
 */
package app.bootstrap

import io.reactivex.functions.Consumer as ValueConsumer
import io.reactivex.functions.Function as ValueFunction
import app.lambdas.StateResultLambda
import app.outcomes.Outcome
import app.playback.ListenerGroup
import app.tasks.StateLambda
import com.google.android.exoplayer2.r_2

/**
 * Adapts the wrapped [target] to several callback interfaces; [kind] selects the behaviour.
 */
class ConfigCallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : ValueConsumer<Any?>, ValueFunction<Any, Any>, ListenerGroup.Event<r_2.b_2> {

    override fun accept(o: Any?) {
        when (kind) {
            // Kind 0 needs a StateResultLambda, and every other kind a StateLambda.
            0 -> (target as StateResultLambda).invoke(o)
            else -> (target as StateLambda).invoke(o)
        }
    }

    override fun apply(p0: Any): Any {
        return (target as StateResultLambda).invoke(p0) as Outcome
    }

    override fun dispatch(listener: r_2.b_2) {
        listener.i((target as com.google.android.exoplayer2.g_2).C)
    }
}

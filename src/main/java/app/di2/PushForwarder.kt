/*
 * Adapts one target object to several callback interfaces, casting it per call. kind changes two
 * methods. dispatch sends track info only for kind 10. apply returns the target itself for kind 7,
 * and for kind 9 invokes the target and returns true. Every other kind returns the function's
 * result.
 */
package app.di2

import android.content.Intent
import colorspace.ColorSpaceMath
import colorspace.DoubleTransform
import colorspace.TransferParameters
import com.google.android.exoplayer2.r_2
import com.google.firebase.messaging.P_2
import dependencies.AppDependencies
import factories.AppServiceFactory
import io.reactivex.functions.Function as SingleMapper
import io.reactivex.functions.Consumer as ValueConsumer
import io.reactivex.functions.Predicate as ValuePredicate
import app.layout2.Factory
import com.google.android.exoplayer2.util.ListenerSet as ListenerRegistry
import playback.PlaybackSnapshot
import com.google.android.exoplayer2.analytics.AnalyticsListener as PlaybackAnalyticsListener
import com.google.android.gms.tasks.OnCompleteListener as CompletionListener
import com.google.android.gms.tasks.Task

/**
 * Forwards the callbacks of several interfaces to [target]; [kind] selects the behaviour where it differs.
 */
class PushForwarder(val kind: Int, val target: Any) :
    ValuePredicate<Any>,
    Factory<Any>,
    ValueConsumer<Any?>,
    CompletionListener<Any?>,
    DoubleTransform,
    SingleMapper<Any, Any?>, ListenerRegistry.Event<r_2.b_2> {
    /**
     * Builds a kind-11 forwarder; only target is kept, so dispatch makes no call and apply returns
     * the function's result.
     */
    constructor(eventTime: PlaybackAnalyticsListener.EventTime, target: Any, l: Long) : this(11, target)

    override fun create(): Any {
        // A new AppServiceFactory is built on every call from the dependencies' application.
        return AppServiceFactory((target as AppDependencies).application)
    }

    override fun onComplete(p0: Task<Any?>) {
        // Fires on task completion regardless of success, passing the target Intent to P_2.b.
        P_2.b(target as Intent)
    }

    override fun dispatch(b: r_2.b_2) {
        when (kind){
            // Kind 10 forwards the current track-selection tracks to the listener.
            10 -> b.b((target as PlaybackSnapshot).trackSelectorResult.tracks)
            else -> {
                // No listener callback is made for this kind.
            }
        }
    }

    override fun evaluatePiecewise(x: Double): Double {
        return ColorSpaceMath.applyTransfer(target as TransferParameters, x)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(message: Any): Any? {
        return when (kind) {
            // Kind 7 ignores the message and returns the target unchanged.
            7 -> target
            9 ->{
                (target as (Any) -> Any?).invoke(message)
                // Kind 9 discards the function's result and always reports true.
                true
            }
            else ->{
                (target as (Any) -> Any?).invoke(message)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        (target as (Any?) -> Any?).invoke(t)
    }

    @Suppress("UNCHECKED_CAST")
    override fun test(p0: Any): Boolean {
        return (target as (Any) -> Any?).invoke(p0) as Boolean
    }
}

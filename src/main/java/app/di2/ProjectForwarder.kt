/*
 * Adapts one target object to several callback interfaces, casting it per call. Task completion
 * releases a latch. get() builds playback analytics from a player builder's clock.
 * evaluatePiecewise() clamps a colour space's transfer output. Window insets are forwarded to an
 * InsetsView.
 */
package app.di2

import android.view.View
import colorspace.DoubleTransform
import colorspace.RgbSpace
import com.google.firebase.inject.Provider as InstanceProvider
import io.reactivex.functions.Function as SingleMapper
import io.reactivex.functions.Consumer as ValueConsumer
import androidx.core.view.ViewCompat as InsetsApplier
import androidx.core.view.OnApplyWindowInsetsListener as WindowInsetsListener
import androidx.core.view.WindowInsetsCompat as WindowInsetsState
import com.google.android.exoplayer2.ExoPlayer.Builder as PlayerBuilder
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector as PlaybackAnalyticsCollector
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import widgets.InsetsView
import java.util.Objects
import java.util.concurrent.CountDownLatch

/**
 * Forwards the callbacks of several interfaces to [target]; [kind] identifies the call site.
 */
class ProjectForwarder(val kind: Int, val target: Any) :
    SingleMapper<Any, Any?>,
    ValueConsumer<Any?>,
    WindowInsetsListener,
    DoubleTransform,
    Continuation<Any?, Any?>,
    InstanceProvider<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any? {
        return (target as (Any) -> Any?).invoke(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(it: Any?) {
        (target as (Any?) -> Any?).invoke(it)
    }

    /**
     * Runs on any completed task, successful or not, counting the latch down once and returning
     * null.
     */
    override fun onTaskComplete(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    override fun get(): Any? {
        val value = (target as PlayerBuilder).clock
        // A null clock fails here with a NullPointerException before the collector is built.
        return PlaybackAnalyticsCollector(Objects.requireNonNull(value))
    }

    override fun evaluatePiecewise(x: Double): Double {
        (target as RgbSpace).apply { return transferFunction.evaluatePiecewise(x).coerceIn(min, max) }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsState): WindowInsetsState {
        // The view argument is ignored; the target InsetsView receives the insets and its result
        // is returned.
        return InsetsApplier.dispatchApplyWindowInsets(target as InsetsView, insets)
    }
}

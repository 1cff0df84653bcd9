/*
 * Adapts one target object to several callback interfaces, casting it per call. onSuccess chains a
 * remote-config activation after both config stores finish loading. logEvent forwards to whatever
 * event logger the AnalyticsProxy currently holds; AnalyticsForwarder.handle can replace that
 * logger. evaluatePiecewise is a transfer curve without offsets.
 */
package app.di2

import activation.ActivateContinuation
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger as EventLogger
import android.os.Bundle
import caching.DiskCache
import colorspace.DoubleTransform
import colorspace.TransferParameters
import com.google.android.exoplayer2.r_2
import crashanalytics.AnalyticsProxy
import io.reactivex.functions.Function as SingleMapper
import io.reactivex.functions.Consumer as ValueConsumer
import app.layout2.Factory
import images.ImageModule
import kotlin.math.pow
import loading.ImageLoader
import com.google.android.exoplayer2.util.ListenerSet as ListenerRegistry
import playback.PlaybackSnapshot
import remoteconfig.RemoteConfigClient
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks as TaskUtils

/**
 * Forwards the callbacks of several interfaces to [target]; [kind] identifies the call site.
 */
class TaskForwarder(val kind: Int, val target: Any) : SingleMapper<Any, Any?>,
    Factory<Any>, ValueConsumer<Any?>, DoubleTransform, SuccessContinuation<Any?, Any?>, EventLogger,
    ListenerRegistry.Event<r_2.b_2> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(message: Any): Any? {
        return (target as (Any) -> Any?).invoke(message)
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        (target as (Any?) -> Any?).invoke(t)
    }

    override fun create(): Any {
        // Each create call builds a new disk cache and loader from the module's storage and
        // decoder.
        return (target as ImageModule).run { ImageLoader(DiskCache(storage, 6), decoder) }
    }

    override fun logEvent(p1: Bundle) {
        (target as AnalyticsProxy).eventLogger.logEvent(p1)
    }

    override fun dispatch(b: r_2.b_2) {
        (target as PlaybackSnapshot).run { b.c(isLoading) }
    }

    /**
     * The incoming value p is ignored; each call starts fresh loads of both the fetched and
     * activated stores.
     */
    override fun onSuccess(p: Any?): Task<Any?> {
        val remoteConfig = target as RemoteConfigClient
        val taskArray = arrayOfNulls<Task<*>>(2)
        val fetchedTask: Task<*> = remoteConfig.fetchedConfigs.load().also { taskArray[0] = it }
        val activatedTask: Task<*> = remoteConfig.activatedConfigs.load().also { taskArray[1] = it }
        // whenAllComplete waits for both loads even if one fails, so the activation step always
        // runs.
        val asList = TaskUtils.whenAllComplete(*taskArray)
        // ActivateContinuation runs on the remote config executor and receives both load tasks.
        return asList.continueWithTask(
            remoteConfig.executor,
            ActivateContinuation(remoteConfig, fetchedTask, activatedTask)
        )
    }

    override fun evaluatePiecewise(x: Double): Double {
        (target as TransferParameters).run {
            // At or above d the result is (a·x+b)^gamma, otherwise c·x. With a=1, b=0, gamma=2,
            // d=0.5, x=0.6 gives 0.36. With c=0.5, x=0.2 gives 0.1.
            if (x >= d) {
                return (a * x + b).pow(gamma)
            }
            return c * x
        }
    }
}

/*
 * Lets one target object stand in for several callback interfaces, casting it per call. handle()
 * wires Crashlytics into Analytics. It first registers a listener under the "clx" origin and falls
 * back to "crash". On success it builds a breadcrumb receiver and a blocking event logger, then
 * publishes both into the AnalyticsProxy under its lock. resolve() maps a URL to a local image
 * through the module's local store. mergeProjects() delegates to the sync manager's merger.
 * evaluatePiecewise() applies a two-segment transfer curve.
 */
package app.di2

import com.google.firebase.analytics.connector.AnalyticsConnector as AnalyticsBridge
import android.util.Log
import com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger as BlockingEventLogger
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver as BreadcrumbReceiver
import colorspace.DoubleTransform
import colorspace.TransferParameters
import com.google.android.exoplayer2.r_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import connectorlisteners.ConnectorListener
import crashanalytics.AnalyticsProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider as DeferredProvider
import io.reactivex.functions.BiFunction as BiMapper
import io.reactivex.functions.Function as SingleMapper
import io.reactivex.functions.Consumer as ValueConsumer
import gallery.LocalImage
import gallery.LocalImageResolver
import images.ImageModule
import kotlin.math.pow
import com.google.android.exoplayer2.util.ListenerSet as ListenerRegistry
import com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger as OriginEventLogger
import playback.PlaybackSnapshot
import projectsapi.ProjectsResponseData
import com.google.android.gms.tasks.OnCompleteListener as CompletionListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Forwards the callbacks of several interfaces to [target]; also registers the Crashlytics
 * analytics listener and merges the project lists.
 */
class AnalyticsForwarder(val kind: Int, val target: Any) : BiMapper<Any, Any, Any?>, BottomNavigationView.b_2,
    LocalImageResolver, ValueConsumer<Any?>, SingleMapper<Any, Any?>, CompletionListener<Any?>, DoubleTransform,
    Deferred.DeferredHandler<Any?>, ListenerRegistry.Event<r_2.b_2> {
    /**
     * Returns null when the store has no URI for the URL or the URI has no path. The size is kept
     * only if both dimensions are positive, so 640×0 yields a LocalImage with a null size.
     */
    override fun resolve(url: String): LocalImage? {
        val module = target as ImageModule
        val mediaUri = module.localStore.uriFor(url)
        val mediaPath = mediaUri?.path ?: return null
        val mediaSize = module.localStore.sizeFor(url)
        val sizeWrapper = if (mediaSize.width > 0 && mediaSize.height > 0) mediaSize else null
        return LocalImage(mediaPath, sizeWrapper)
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(p0: Any?) {
        (target as (Any?) -> Any?).invoke(p0)
    }

    /**
     * cancel(false) stops pending runs of the scheduled future but does not interrupt one already
     * executing.
     */
    override fun onComplete(p0: Task<Any?>) {
        (target as ScheduledFuture<*>).cancel(false)
    }

    /**
     * Hands the snapshot's playback state and play-when-ready flag to the listener in a single
     * call.
     */
    override fun dispatch(b: r_2.b_2) {
        (target as PlaybackSnapshot).apply { b.z(playbackState, playWhenReady) }
    }

    override fun handle(provider: DeferredProvider<Any?>) {
        (target as AnalyticsProxy).apply {
            if(Log.isLoggable("FirebaseCrashlytics",3)){ }
            val analyticsConnector = provider.get() as AnalyticsBridge
            val notifier = OriginEventLogger(analyticsConnector)
            val listener = ConnectorListener(0)
            // A null handle means the listener could not be registered under that origin. The code
            // then tries the next origin.
            var subscriber = analyticsConnector.registerListener("clx", listener)
            if (subscriber == null) {
                if(Log.isLoggable("FirebaseCrashlytics",3)){ }
                // The "crash" origin is a fallback; succeeding there logs a warning advising an
                // Analytics SDK update.
                subscriber = analyticsConnector.registerListener("crash", listener)
                if (subscriber != null) {
                    Log.w(
                        "FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null
                    )
                }
            }
            if (subscriber != null) {
                if(Log.isLoggable("FirebaseCrashlytics",3)){ }
                val breadcrumbHandler = BreadcrumbReceiver()
                val unit = TimeUnit.MILLISECONDS
                // Wraps the origin logger with a 500 ms bound on how long a logged event is waited
                // for.
                val breadcrumbNotifier = BlockingEventLogger(notifier, 500, unit)
                // Locking the proxy makes copying existing handlers and swapping breadcrumbSource
                // and eventLogger one step for any code that locks the same object.
                synchronized(target) {
                    // Handlers added before Analytics arrived are moved onto the new receiver
                    // before it is published, so none are dropped.
                    for (handler in breadcrumbHandlers) {
                        breadcrumbHandler.register(handler)
                    }
                    listener.breadcrumbReceiver = breadcrumbHandler
                    listener.eventReceiver = breadcrumbNotifier
                    breadcrumbSource = breadcrumbHandler
                    eventLogger = breadcrumbNotifier
                }
            } else {
                Log.w(
                    "FirebaseCrashlytics",
                    "Could not register Firebase Analytics listener; a listener is already registered.",
                    null
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any): Any? {
        return (target as (Any) -> Any?).invoke(p0)
    }

    override fun mergeProjects(
        projectsResponseData: Any,
        localProjectsEntities: Any
    ): Any? {
        // Both arguments are cast unchecked; the entity list's element type is not verified here.
        val responseData = projectsResponseData as ProjectsResponseData
        val entities = localProjectsEntities as List<*>
        return (target as ProjectSyncManager).projectMerger.merge(responseData, entities)
    }


    override fun evaluatePiecewise(x: Double): Double {
        (target as TransferParameters).run {
            // At or above d the curve is (a·x+b)^gamma+e, otherwise c·x+f. With a=1, b=0, gamma=2,
            // e=0.1, d=0.5, x=0.6 gives 0.46. With c=0.5, f=0, x=0.2 gives 0.1. A negative base
            // with a fractional gamma gives NaN from pow.
            if (x >= d) {
                return (a * x + b).pow(gamma) + e
            }
            return c * x + f
        }
    }
}

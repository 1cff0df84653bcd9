/*
 * Adapts one target object to several callback interfaces by casting it, at call time, to the type
 * that callback needs; a target of any other type makes the call fail with a cast error. Only
 * get() looks at kind. onSettingChanged turns a setting change into a PagerScrollEvent and emits
 * it to a flow collector. then() finishes a Crashlytics enqueue task by deleting the queued
 * report's file on success.
 */
package app.callbacks2

import android.content.Context
import android.util.Log
import com.google.firebase.inject.Provider as InstanceProvider
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId as QueuedReport
import kotlinx.coroutines.flow.FlowCollector as EventSink
import kotlinx.coroutines.runBlocking
import com.google.android.exoplayer2.extractor.BinarySearchSeeker as BinarySeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata as StreamMetadata
import io.reactivex.functions.Consumer as ValueConsumer
import io.reactivex.functions.Predicate as ValuePredicate
import app.layout2.PagerScrollEvent
import injection.ValueSupplier
import com.google.android.exoplayer2.util.Util as MediaUtil
import platform.ContextComponent
import settings.SettingsNotifier
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/**
 * Forwards the callbacks of several interfaces to [target]; [kind] selects the behaviour where it differs.
 */
class TaggedForwarder(val kind: Int, val target: Any) :
    ValueConsumer<Any?>,
    ValueSupplier<Any?>,
    ValuePredicate<Any>,
    SettingsNotifier.Listener,
    Continuation<Any?, Any?>,
    InstanceProvider<Any?>,
    BinarySeeker.TimestampConverter {

    @Suppress("UNCHECKED_CAST")
    override fun accept(it: Any?) {
        (target as (Any?) -> Any?).invoke(it)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSettingChanged(key: Int, value: Boolean) {
        // runBlocking holds the calling thread until the collector has taken the event, so the
        // listener returns only after emit finishes.
        runBlocking { (target as EventSink<PagerScrollEvent>).emit(PagerScrollEvent(key, value)) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun test(p: Any): Boolean {
        // The function's result is cast to Boolean, so a null or non-Boolean result throws instead
        // of counting as false.
        return (target as (Any) -> Any?).invoke(p) as Boolean
    }

    override fun get(): Any? {
        return when (kind) {
            // Kind 1 delegates to the target's a(); every other kind treats the target as a
            // Context and wraps it.
            1 -> (target as com.urbanairship.a_2).a()
            else -> ContextComponent(target as Context)
        }
    }

    override fun toTargetTime(timeUs: Long): Long {
        return with(target as StreamMetadata) {
            // Multiplying before dividing keeps sub-second precision: 2,000,000 µs at 44,100 Hz
            // gives 88,200 samples.
            val position = timeUs * sampleRate / 1000000L
            // The sample index is clamped to the last valid sample, so with 50,000 total samples a
            // request for 88,200 returns 49,999.
            MediaUtil.constrainValue(position, 0L, totalSamples - 1L)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        return if (task.isSuccessful) {
            val report = task.result as QueuedReport
            Log.isLoggable("FirebaseCrashlytics", 3)
            val file = report.reportFile
            // Once the report is enqueued its file is deleted. A failed delete only logs a warning
            // and still returns true.
            if (file.delete()) {
                file.path
                Log.isLoggable("FirebaseCrashlytics", 3)
            } else {
                Log.w("FirebaseCrashlytics", "Crashlytics could not delete report file: " + file.path, null)
            }
            true
        } else {
            Log.w(
                "FirebaseCrashlytics",
                "Crashlytics report could not be enqueued to DataTransport",
                task.exception
            )
            // An unsuccessful task logs its exception and yields false; no file is touched.
            false
        }
    }
}

/*
 * Holds static helpers used across the app, plus a MetricsSource whose read() picks a branch from
 * the kind given at construction. Most helpers stand alone, but two pairs work together.
 * findSavedStateOwner reads the view tag that setSavedStateOwner writes. isInstantApp keeps its
 * answer in appContext and cachedIsInstantApp, guarded by the class lock. awaitResult hands a
 * pending Task to SessionConfigHolder, whose onComplete resumes the suspended caller.
 * getLifecycleScope publishes one coroutine scope per lifecycle through compare-and-set, so
 * callers that race for it get the same instance.
 */
package app.packageinfo

import android.content.Context
import android.view.DragEvent
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner
import app.analytics4.MetricsSource
import com.google.android.gms.internal.measurement.H4_2
import com.google.android.gms.internal.measurement.I4_2
import com.google.android.gms.internal.measurement.P4_2
import com.google.android.gms.internal.measurement.S4_2
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.gms.internal.measurement.g5_2
import com.google.android.gms.internal.measurement.l2_2
import com.google.android.gms.internal.measurement.l5_2
import com.google.android.gms.internal.measurement.m5_2
import com.google.android.gms.tasks.Task
import com.google.gson.GsonBuilder
import com.jallalor.core.networking.GsonUTCDateAdapter
import concurrent.direct.DirectExecutor
import dragdrop.DragPayload
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.sqlite.SQLiteConnection as SqlConnection
import util.comparators.ChainedComparator
import androidx.savedstate.SavedStateRegistryOwner as SavedStateOwner
import viewtree.ViewParents

/**
 * kind is fixed at construction and picks the branch read() takes. Kinds 3, 4 and 5 each have
 * their own branch, and every other value shares the last one.
 */
open class AppUtils(@JvmField val kind: Int) : MetricsSource {

    // Returns the measurement flag value selected by kind.
    override fun read(): Any? {
        when (kind) {
            3 -> return (m5_2.b.get() as l5_2).i()
            4 -> return (P4_2.b.get() as S4_2).a()
            // Only this branch converts its result to Int before returning it.
            5 -> return (I4_2.b.get() as H4_2).m().toInt()
            else -> return (g5_2.b.get() as f5_2).a()
        }
    }

    companion object {
        /**
         * Application context that the cached instant-app answer belongs to; isInstantApp compares
         * it by identity.
         */
        @JvmField
        var appContext: Context? = null

        /**
         * Last answer from isInstantApp; null means nothing is cached yet or the previous query
         * was cleared.
         */
        @JvmField
        var cachedIsInstantApp: Boolean? = null

        /**
         * A task that has already finished is answered at once: its exception takes priority over
         * cancellation, and a cancelled task surfaces as CancellationException. Otherwise the
         * coroutine suspends until SessionConfigHolder.onComplete resumes it with the result or
         * the exception, or cancels it.
         */
        @JvmStatic
        suspend fun awaitResult(task: Task<Any?>): Any? {
            if (task.isComplete) {
                val exception = task.exception
                if (exception != null) {
                    throw exception
                }
                if (task.isCanceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                return task.result
            }
            return suspendCancellableCoroutine { continuation ->
                task.addOnCompleteListener(DirectExecutor.INSTANCE, SessionConfigHolder(continuation))
            }
        }

        /**
         * Throws IllegalArgumentException when called with no key functions, so ChainedComparator
         * always receives at least one.
         */
        @JvmStatic
        fun requireAllOf(vararg fns: Function1<Any?, Comparable<*>?>): ChainedComparator {
            require(fns.size > 0)
            return ChainedComparator(fns)
        }

        // Orders nulls before any non-null value.
        @JvmStatic
        fun <T : Comparable<T>> compareNullableFirst(first: T?, second: T?): Int {
            // The identity check also covers both arguments being null, which gives 0. Example:
            // (null, 5) gives -1 and (5, null) gives 1.
            if (first === second) {
                return 0
            }
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            return first.compareTo(second)
        }

        // Walks up the view tree and returns the first owner stored as a view tag.
        @JvmStatic
        fun findSavedStateOwner(view: View?): SavedStateOwner? {
            var current = view
            while (current != null) {
                // Only a tag of the expected type counts; anything else stored at that id is
                // skipped and the walk continues upward.
                val owner = current.getTag(R.id.sofaSavedStateRegistryOwner) as? SavedStateOwner
                if (owner != null) {
                    return owner
                }
                // The walk ends with null once the parent is null or is not a View.
                val parent = ViewParents.parentOf(current)
                current = parent as? View
            }
            return null
        }

        /**
         * Dates are written through GsonUTCDateAdapter. Any exception during serialisation is
         * logged with its message and turned into a null return instead of propagating.
         */
        @JvmStatic
        fun toJsonString(obj: Any): String? {
            try {
                val gsonBuilder = GsonBuilder()
                gsonBuilder.registerTypeAdapter(Date::class.java, GsonUTCDateAdapter(0))
                return gsonBuilder.create().toJson(obj)
            } catch (exception: Exception) {
                l2_2.q("Exception raised while serializing to JSON Object: " + exception.message)
                return null
            }
        }

        @JvmStatic
        fun getLifecycleScope(lifecycleOwner: LifecycleOwner): LifecycleCoroutineScopeImpl {
            val lifecycle = lifecycleOwner.lifecycle
            // The outer loop lets a thread that lost the race return the scope the winner stored.
            while (true) {
                val scopeHolder = lifecycle.a
                @Suppress("UNCHECKED_CAST")
                val existingScope = (scopeHolder.holder as AtomicReference<Any?>).get() as LifecycleCoroutineScopeImpl?
                if (existingScope != null) {
                    return existingScope
                }
                val newScope = LifecycleCoroutineScopeImpl(lifecycle, SupervisorJob() + Dispatchers.Main.immediate)
                @Suppress("UNCHECKED_CAST")
                val scopeRef = scopeHolder.holder as AtomicReference<Any?>
                // If compareAndSet fails because another thread published a scope first, get() is
                // non-null, so the inner loop exits and the outer loop returns that scope. This
                // newScope is then dropped without being registered, so register() runs only for
                // the stored instance.
                do {
                    if (scopeRef.compareAndSet(null, newScope)) {
                        newScope.register()
                        return newScope
                    }
                } while (scopeRef.get() == null)
            }
        }

        // Packs x into the high 32 bits and y into the low 32 bits.
        @JvmStatic
        fun packDragPosition(dragPayload: DragPayload): Long {
            // The payload's event must be a DragEvent, or the cast throws ClassCastException.
            val event = dragPayload.event as DragEvent
            val x = event.x
            val y = event.y
            // The mask stops sign extension of y's bits from overwriting x. Example: x = 1.0f
            // (bits 0x3F800000) and y = -1.0f (bits 0xBF800000) pack to 0x3F800000BF800000.
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun countChanges(connection: SqlConnection): Int {
            // SQLite's changes() counts the rows touched by the most recent completed INSERT,
            // UPDATE or DELETE on this connection, so call this right after that statement. use
            // closes the statement even if step throws.
            val statement = connection.prepare("SELECT changes()")
            val changes = statement.use {
                it.step()
                it.getLong(0)
            }
            // The count is read as a Long and narrowed to Int.
            return changes.toInt()
        }

        @JvmStatic
        @Synchronized
        fun isInstantApp(context: Context): Boolean {
            val applicationContext = context.applicationContext
            val cachedContext = appContext
            if (cachedContext != null) {
                val cached = cachedIsInstantApp
                // The cache is used only when the same application context instance asked before;
                // a different context forces a fresh query.
                if (cached != null && cachedContext === applicationContext) {
                    return cached
                }
            }
            // Clearing the cache first means a query that throws leaves no stale answer behind.
            cachedIsInstantApp = null
            val instantApp = applicationContext.packageManager.isInstantApp
            cachedIsInstantApp = instantApp
            appContext = applicationContext
            return instantApp
        }

        @JvmStatic
        fun <T : Comparable<T>> maxOf(a: T, b: T): T {
            // On a tie, a is returned.
            if (a.compareTo(b) >= 0) {
                return a
            }
            return b
        }

        @JvmStatic
        fun setSavedStateOwner(view: View, owner: SavedStateOwner?) {
            view.setTag(R.id.sofaSavedStateRegistryOwner, owner)
        }

        @JvmStatic
        fun lookupMapped(expected: String?, keys: Array<String?>, values: Array<String?>): String? {
            // Keys and values are parallel arrays, and pairs beyond the shorter one are ignored.
            // Example: keys [a, b, c] with values [1, 2] never match c. The first equal key wins,
            // and a null expected value matches a null key.
            val needed = Math.min(keys.size, values.size)
            for (i in 0 until needed) {
                if (expected == keys[i]) {
                    return values[i]
                }
            }
            return null
        }
    }
}

/*
 * Wraps one target object behind six unrelated interfaces: RxJava consumer, function and
 * bi-function, a Gson object constructor, a double transform and a Play services task
 * continuation. Only accept and the one-argument apply branch on kind. Every other method ignores
 * kind and casts target directly, so the caller must pair each target with the interface it
 * actually calls. The continuation does the most work: once the task finishes, it clears the
 * fetched cache and its file, then pushes experiments and rollouts to their handlers before
 * reporting the task's success.
 */
package app.bootstrap

import android.util.Log
import app.colorspace.ColorTransfer
import app.colorspace.DoubleTransform
import app.colorspace.TransferCurve
import app.configsync.RemoteConfigClient
import kotlin.jvm.functions.Function2 as PairLambda
import io.reactivex.functions.BiFunction as BiValueFunction
import io.reactivex.functions.Consumer as ValueConsumer
import io.reactivex.functions.Function as ValueFunction
import kotlin.jvm.functions.Function1 as CheckLambda
import kotlin.jvm.functions.Function1 as EmitLambda
import com.google.android.gms.tasks.Task as PendingTask
import com.google.android.gms.tasks.Tasks as PendingTasks
import com.google.android.gms.tasks.Continuation as TaskContinuation
import kotlin.jvm.functions.Function1 as ListLambda
import app.tasks.DispatchRunnable
import com.google.firebase.abt.AbtException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import java.lang.reflect.Type
import org.json.JSONException

/**
 * Adapts the wrapped [target] to several callback interfaces; [kind] selects the behaviour.
 */
class FunctionAdapter : ValueConsumer<Any?>, ValueFunction<Any, Any>, com.google.gson.internal.ObjectConstructor<Any?>,
    BiValueFunction<Any, Any, Any>, DoubleTransform, TaskContinuation<Any?, Any> {

    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind at 4, which sends accept and the one-argument apply to their else branches;
     * construct then calls a() on the stored creator.
     */
    constructor(creator: com.google.gson.f_2<*>, type: Type) {
        kind = 4
        target = creator
    }

    override fun accept(o: Any?) {
        when (kind) {
            // Branches 0, 2, 3 and else all invoke a one-argument lambda and drop its result;
            // kinds outside 0 to 3 land in else.
            0 -> (target as EmitLambda<Any?, Any?>).invoke(o)
            2 -> (target as ListLambda<Any?, Any?>).invoke(o)
            3 -> (target as CheckLambda<Any?, Any?>).invoke(o)
            else -> (target as ListLambda<Any?, Any?>).invoke(o)
        }
    }

    override fun apply(o: Any): Any {
        return when (kind) {
            // Kind 1 requires the lambda to return a Boolean and any other kind a List; a
            // different result type throws ClassCastException.
            1 -> (target as CheckLambda<Any, Any?>).invoke(o) as Boolean
            else -> (target as ListLambda<Any, Any?>).invoke(o) as List<*>
        }
    }

    override fun apply(p0: Any, p1: Any): Any {
        (target as PairLambda<Any, Any, Any?>).invoke(p0, p1)
        // The pair lambda's result is discarded, and true is returned on every call.
        return true
    }

    /**
     * After a successful activation, clears the fetched configs, now consumed, and publishes
     * experiments and rollouts of the activated container.
     */
    override fun then(task: PendingTask<Any?>): Any {
        val client = target as RemoteConfigClient
        val activated: Boolean
        // A failed task returns false without touching the cache, the file, experiments or
        // rollouts.
        if (task.isSuccessful) {
            val cache = client.fetchedCache
            synchronized(cache) {
                // The in-memory cache is reset to a completed null task before the file is
                // deleted, so later reads don't return the fetched configs again.
                cache.cachedTask = PendingTasks.forResult(null)
            }
            val storage = cache.storage
            synchronized(storage) {
                storage.context.deleteFile(storage.fileName)
            }
            // A null container is only logged as an error; the method still returns true.
            val container = task.result as com.google.firebase.remoteconfig.internal.b_2?
            if (container != null) {
                val experiments = container.d
                val experimentTracker = client.experimentTracker
                if (experimentTracker != null) {
                    try {
                        // Experiment failures are logged and swallowed, so rollout publishing
                        // below still runs.
                        experimentTracker.replaceAll(RemoteConfigClient.toExperimentMaps(experiments))
                    } catch (e: JSONException) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                    } catch (e: AbtException) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                    }
                }
                val rolloutsHandler = client.rolloutsHandler
                try {
                    // One rollouts state is built from the container, and each subscriber gets its
                    // own DispatchRunnable on the handler's executor; if create throws, no
                    // subscriber is notified.
                    val rolloutsState = rolloutsHandler.stateFactory.create(container)
                    for (subscriber in rolloutsHandler.subscribers) {
                        rolloutsHandler.executor.execute(DispatchRunnable(1, subscriber, rolloutsState))
                    }
                } catch (e: FirebaseRemoteConfigException) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.",
                        e
                    )
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
            }
            // True means only that the task succeeded, even when the container was null or
            // publishing failed.
            activated = true
        } else {
            activated = false
        }
        return activated
    }

    override fun transform(d1: Double): Double {
        // Ignores kind; target must be a TransferCurve, and the input goes straight to
        // ColorTransfer.applyTransfer.
        return ColorTransfer.applyTransfer(target as TransferCurve, d1)
    }

    override fun construct(): Any? {
        // Ignores kind; target must be an f_2, and its a() supplies the new object.
        return (target as com.google.gson.f_2<*>).a()
    }
}

/*
 * Wraps one target behind an RxJava consumer and function, a CallbackToFutureAdapter resolver and
 * a Firebase component factory. The resolver runs an Airship worker's job in four steps. It parses
 * job info from the worker's input data and completes the future at once when parsing fails. It
 * defers the job when the dispatcher reports a positive delay. Otherwise it records the run
 * against each of the job's rate limits and then hands the job to the dispatcher with a completion
 * callback. The other methods cast target directly, and only accept looks at kind.
 */
package app.bootstrap

import io.reactivex.functions.Consumer as ValueConsumer
import io.reactivex.functions.Function as ValueFunction
import androidx.concurrent.futures.CallbackToFutureAdapter as FutureBridge
import app.jobs.CompleterCallback
import app.jobs.JobCompletionCallback
import app.jobs.JobResult
import app.lambdas.ResultLambda
import kotlin.jvm.functions.Function1 as MessageLambda
import app.outcomes.Outcome
import com.google.firebase.components.ComponentFactory as ComponentCreator
import com.google.firebase.components.ComponentContainer as ComponentLookup
import com.google.firebase.components.Qualified as QualifiedKey
import kotlin.jvm.functions.Function1 as EventLambda
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import com.urbanairship.UALog
import com.urbanairship.job.AirshipWorker
import com.urbanairship.json.JsonException

/**
 * Adapts the wrapped [target] to several callback interfaces; [kind] selects the behaviour.
 */
class WorkerCallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : ValueConsumer<Any?>, FutureBridge.Resolver<Any?>, ComponentCreator<Any?>, ValueFunction<Any, Any> {

    /**
     * Runs the Airship job described by the worker's input data, honouring its rate limits.
     */
    override fun attachCompleter(completer: FutureBridge.Completer<Any?>): Any? {
        val worker = target as AirshipWorker
        // A JsonException is logged and treated the same as having no job.
        val jobInfo: com.urbanairship.job.b_2? = try {
            val inputData = worker.inputData
            com.urbanairship.job.f_2.a(inputData)
        } catch (e: JsonException) {
            UALog.e(e, "Failed to parse jobInfo.")
            null
        }
        val result: Any?
        if (jobInfo == null) {
            // Without a job the future is completed immediately, and the value returned by set
            // becomes the resolver's debug tag.
            result = completer.set(androidx.work.c_2.a_2.a_3())
        } else {
            val id = worker.id
            val runAttemptCount = worker.runAttemptCount
            UALog.v("Running job: $jobInfo, work Id: $id run attempt: $runAttemptCount")
            val applicationContext = worker.applicationContext
            val dispatcher = com.urbanairship.job.a_2.a_3.a(applicationContext)
            val attempt = runAttemptCount.toLong()
            val callback = CompleterCallback(completer)
            UALog.v("Running job: $jobInfo, run attempt: $attempt")
            val delay = dispatcher.d(jobInfo)
            // A positive delay reports FAILURE through the callback right away and passes the job
            // and delay to dispatcher.b instead of running it.
            if (delay.isPositive()) {
                callback.accept(JobResult.FAILURE)
                dispatcher.b(jobInfo, delay)
            } else {
                for (limitId in jobInfo.h) {
                    val limiter = dispatcher.c
                    // A limit is recorded only when both its timestamp list and its rule exist;
                    // holding limiter.c serialises these updates across callers that share the
                    // limiter.
                    synchronized(limiter.c) {
                        val timestamps = limiter.a.value[limitId]
                        if (timestamps != null) {
                            val rule = limiter.b.value[limitId]
                            if (rule != null) {
                                val currentTimeMillis = System.currentTimeMillis()
                                val stateFlow = limiter.a
                                // Record this run for the limit, retrying until the update is applied.
                                do {
                                    // Each retry copies the latest map and replaces only this
                                    // limit's entry, so changes made to other limits between the
                                    // read and compareAndSet are kept.
                                    val previous = stateFlow.value
                                    val updated = previous.toMutableMap()
                                    updated[limitId] = com.urbanairship.job.d_2.a(
                                        timestamps + currentTimeMillis,
                                        rule,
                                        currentTimeMillis
                                    )
                                } while (!stateFlow.compareAndSet(previous, updated.toMap()))
                            }
                        }
                    }
                }
                // Runs only after every limit has been recorded; the completion callback carries
                // the attempt count and the callback that completes the future.
                dispatcher.b.a(jobInfo, JobCompletionCallback(jobInfo, attempt, dispatcher, callback))
            }
            // The parsed job becomes the resolver's debug tag.
            result = jobInfo
        }
        return result
    }

    override fun accept(o: Any?) {
        when (kind) {
            // Kind 0 needs a ResultLambda; kind 2 and every other kind need a one-argument lambda.
            // Results are dropped.
            0 -> (target as ResultLambda).invoke(o)
            2 -> (target as EventLambda<Any?, Any?>).invoke(o)
            else -> (target as MessageLambda<Any?, Any?>).invoke(o)
        }
    }

    override fun apply(p0: Any): Any {
        // Ignores kind; the ResultLambda must return an Outcome.
        return (target as ResultLambda).invoke(p0) as Outcome
    }

    override fun create(lookup: ComponentLookup): Any? {
        // Ignores kind; target must be a Qualified key, which is passed with the lookup to
        // RemoteConfigRegistrar.a.
        return RemoteConfigRegistrar.a(target as QualifiedKey<*>, lookup)
    }
}

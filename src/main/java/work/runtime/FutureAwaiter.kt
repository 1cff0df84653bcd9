/*
 * Bridges a listenable Y7.b_2 future into a coroutine. awaitWork returns at once if the future is
 * already done; otherwise it suspends, registers a WorkTask that resumes the continuation when the
 * future finishes, and ties cancellation to a CallbackRegistration. getUninterruptibly is the
 * shared blocking read used on both paths.
 */
package work.runtime

import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import kotlinx.coroutines.suspendCancellableCoroutine

object FutureAwaiter {

    @JvmField
    val TAG: String = K2.s_2.e("WorkerWrapper")

    // Suspends until the future completes, resuming with its value or its failure.
    @JvmStatic
    suspend fun <V> awaitWork(future: Y7.b_2<V>, worker: androidx.work.c_2): V {
        // A completed future is read directly, and an ExecutionException is unwrapped so the
        // caller sees the original cause.
        try {
            if (future.isDone)  return getUninterruptibly(future)
        } catch (e: ExecutionException) {
            throw e.cause!!
        }
        // WorkTask's kind-0 branch resumes or cancels this continuation once the future completes.
        return suspendCancellableCoroutine { continuation ->
            future.i(WorkTask(future, continuation), K2.h_2.INSTANCE)
            continuation.invokeOnCancellation(CallbackRegistration(worker, future))
        }
    }

    // Blocks until the future completes, restoring the interrupt flag afterwards.
    @JvmStatic
    fun <V> getUninterruptibly(future: Future<V>): V {
        // Interrupts are recorded and the get is retried, so the caller always receives the
        // future's result or its ExecutionException.
        var interrupted = false
        try {
            while (true) {
                try {
                    return future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            // Re-setting the flag lets code further up still see that an interrupt arrived while
            // waiting.
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }
}

/*
 * invoke receives the job's completion cause: null on success, otherwise the failure. It forwards
 * exactly one of set, setCancelled or setException.
 */
package deferred

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

/**
 * Completion handler of a Deferred turned into a ListenableFuture: hands the job's outcome
 * (value, failure or cancellation) to the future's [completer].
 */
class CompletionForwarder(
    val completer: CallbackToFutureAdapter.Completer<Any>?,
    val job: Job,
) : (Throwable?) -> Unit {

    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        if (cause == null) {
            // getCompleted is valid only after completion. The cast fails if the job is not a
            // Deferred.
            completer?.set((job as Deferred<*>).getCompleted())
        } else if (cause is CancellationException) {
            // Cancellation is checked before the general failure case, so it reaches the future as
            // a cancellation, not as an exception.
            completer?.setCancelled()
        } else {
            // With a null completer, every branch does nothing.
            completer?.setException(cause)
        }
    }
}

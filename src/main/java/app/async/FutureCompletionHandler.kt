/*
 * Acts as the completion callback for a coroutine Job and hands its outcome to deferred. A normal
 * finish passes job.D() to d.a. A CancellationException marks d.d and cancels the future held in
 * d.b. Any other error goes to d.b.
 */
package app.async

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job as J_2

class FutureCompletionHandler(@JvmField val deferred: U0.b_2.a_2<Any?>, @JvmField val job: J_2) : Function1<Throwable?, Unit> {
    override fun invoke(error: Throwable?) {
        val d = deferred
        if (error == null) {
            d.a(job.D())
            return
        }

        if (error is CancellationException) {
            // Mark the completer as cancelled and cancel the underlying future
            d.d = true
            val future = d.b
            // The three fields are cleared only when cancel(true) succeeds, so a future that had
            // already finished keeps them.
            if (future != null && future.b.cancel(true)) {
                d.a = null
                d.b = null
                d.c = null
            }
        } else {
            d.b(error)
        }
    }
}

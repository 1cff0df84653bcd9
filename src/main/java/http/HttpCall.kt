/*
 * A cancellable request handle that also serves as an RxJava Disposable, with dispose and
 * isDisposed both mapped onto the one cancelled flag.
 */
package http

import io.reactivex.disposables.Disposable

/**
 * A request on its way; cancelling it keeps its completion from being delivered.
 */
open class HttpCall : Disposable {
    private var cancelled = false

    open fun cancel() {
        cancelled = true
    }

    fun isCancelled(): Boolean = cancelled

    /** Disposing a call cancels it. */
    override fun dispose() = cancel()

    override fun isDisposed(): Boolean = cancelled
}

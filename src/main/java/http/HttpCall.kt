package http

/**
 * A request on its way; cancelling it keeps its completion from being delivered.
 */
open class HttpCall {
    private var cancelled = false

    open fun cancel() {
        cancelled = true
    }

    fun isCancelled(): Boolean = cancelled
}

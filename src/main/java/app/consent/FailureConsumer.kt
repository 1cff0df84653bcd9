/*
 * Adapts an RxJava error callback to a FailureDispatcher; target must be one, or accept throws
 * ClassCastException.
 */
package app.consent

import io.reactivex.functions.Consumer

/**
 * Consumer of a stream's error that hands it to a [FailureDispatcher], whatever `kind`.
 */
class FailureConsumer(
    val kind: Int,
    val target: Any,
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        (target as FailureDispatcher).invoke(error)
    }
}

/*
 * DEFAULT is RxJava's shared empty consumer. Used as an error handler, it swallows every error.
 */
package callbacks

import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

/**
 * The hook for Rx steps that need none: DEFAULT takes any value or error and does nothing.
 */
object Callbacks {
    @JvmField
    val DEFAULT: Consumer<Any> = Functions.emptyConsumer()
}

/*
 * Adapts a Kotlin function to RxJava's Consumer; the function's result is discarded, and kind
 * never changes what accept does.
 */
package adapters

import io.reactivex.functions.Consumer

/**
 * Rx consumer that hands each value to [function]; [kind] is the tag it was built with.
 */
class LambdaConsumer(val kind: Int, val function: Function1<Any?, Any?>) : Consumer<Any?> {
    override fun accept(value: Any?) {
        function.invoke(value)
    }
}

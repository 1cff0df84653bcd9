/*
 * Adapts a Kotlin function to an RxJava error Consumer; the function's return value is discarded.
 */
package app.actions2

import io.reactivex.functions.Consumer

/**
 * Hands an RxJava error on to the captured Kotlin function [target]; [kind] names the call site.
 */
class MixedActionAdapter(val kind: Int, val target: (Any?) -> Any?) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        target.invoke(error)
    }
}

/*
 * Lets an RxJava Consumer call a Kotlin function; the function's return value is dropped.
 */
package app.developer.settings

import io.reactivex.functions.Consumer

/**
 * Hands an RxJava value on to the captured Kotlin function [target]; [kind] names the call site.
 */
class ActionDispatcher(val kind: Int, val target: (Any?) -> Any?) : Consumer<Any?> {

    override fun accept(value: Any?) {
        target.invoke(value)
    }
}

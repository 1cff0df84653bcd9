/*
 * Adapts a Kotlin function to RxJava's Function; the parameter is non-null Any and the result
 * passes through unchanged.
 */
package app.actions2

import io.reactivex.functions.Function

/**
 * Hands an RxJava mapping on to the captured Kotlin function [target]; [kind] names the call site.
 */
class MixedFunctionAdapter(val kind: Int, val target: (Any?) -> Any?) : Function<Any?, Any?> {

    override fun apply(value: Any): Any? = target.invoke(value)
}

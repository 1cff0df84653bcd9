package app.delegates

import functions.TriFunction

/**
 * Function reference bound to a [Handler2] that always yields false.
 */
class ConstantFalseFunction(
        arity: Int,
        r: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int
) : kotlin.jvm.internal.k(arity, r, owner, name, signature, flags), TriFunction {

    /**
     * All three arguments are ignored, so any type or null is accepted.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        return false
    }
}

/*
 * Adapts a three-argument call into Handler2.handle, casting each untyped argument and passing the
 * bound receiver first.
 */
package app.delegates

import functions.TriFunction
import model.Constraints
import requests.RequestData

/**
 * Function reference that forwards its three arguments to [Handler2.handle] on the bound receiver.
 */
class ArgsForwarder(
        arity: Int,
        r: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int
) : kotlin.jvm.internal.k(arity, r, owner, name, signature, flags), TriFunction {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        // Casts throw ClassCastException unless the arguments arrive as subject, constraints and
        // request data, in that order.
        val subject = o as Subject
        val constraints = o1 as Constraints
        val requestData = o2 as RequestData
        return Handler2.handle(receiver as Handler2, subject, constraints, requestData)
    }
}

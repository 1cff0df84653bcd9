/*
 * Zero-argument factory that returns a new ResultListenerRegistry on every call.
 */
package app.base

object ResultListenerRegistryFactory : () -> Any {
    override fun invoke(): Any = ResultListenerRegistry()
}

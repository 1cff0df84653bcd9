/*
 * Zero-argument factory that returns a new LifecycleDispatcher on every call.
 */
package app.base

object LifecycleDispatcherFactory : () -> Any {
    override fun invoke(): Any = LifecycleDispatcher()
}

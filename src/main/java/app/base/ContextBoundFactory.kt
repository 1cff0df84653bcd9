/*
 * Each call creates a ContextService bound to the application passed at construction.
 */
package app.base

import app.service.ContextService

class ContextBoundFactory(val context: BaseApplication) : () -> Any {
    override fun invoke(): Any = ContextService(context)
}

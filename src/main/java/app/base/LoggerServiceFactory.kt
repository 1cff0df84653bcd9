/*
 * Factory that builds a LoggerService, which takes no dependencies.
 */
package app.base

import app.services.LoggerService

object LoggerServiceFactory : () -> Any {
    /**
     * Builds a new LoggerService on every call; no instance is shared.
     */
    override fun invoke(): Any = LoggerService()
}

/*
 * Factory that binds each new LifecycleService to the application it was given.
 */
package app.base

import app.services.LifecycleService

class LifecycleServiceFactory(val application: BaseApplication) : () -> Any {
    /**
     * Builds a LifecycleService bound to the given application.
     */
    override fun invoke(): Any = LifecycleService(application)
}

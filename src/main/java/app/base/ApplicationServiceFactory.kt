/*
 * Factory that builds a new ApplicationService on the application at each call and caches nothing.
 */
package app.base

import app.services.ApplicationService

class ApplicationServiceFactory(val kind: Int, val application: BaseApplication) : () -> Any {
    /**
     * Builds an ApplicationService on the given application; kind is not read.
     */
    override fun invoke(): Any = ApplicationService(application)
}

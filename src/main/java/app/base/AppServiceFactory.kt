/*
 * Zero-argument factory that returns a new AppService, typed as Any, on every call.
 */
package app.base

import app.service.AppService

object AppServiceFactory : () -> Any {
    override fun invoke(): Any = AppService()
}

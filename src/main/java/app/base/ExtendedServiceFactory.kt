/*
 * Zero-argument factory that returns a new ExtendedService, typed as Any, on every call.
 */
package app.base

import app.service.ExtendedService

object ExtendedServiceFactory : () -> Any {
    override fun invoke(): Any = ExtendedService()
}

/*
 * Zero-argument factory that returns a new SupportService, typed as Any, on every call.
 */
package app.base

import app.service.SupportService

object SupportServiceFactory : () -> Any {
    override fun invoke(): Any = SupportService()
}

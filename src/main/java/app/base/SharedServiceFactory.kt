/*
 * Zero-argument factory that returns a new SharedService, typed as Any, on every call.
 */
package app.base

import app.service.SharedService

object SharedServiceFactory : () -> Any {
    override fun invoke(): Any = SharedService()
}

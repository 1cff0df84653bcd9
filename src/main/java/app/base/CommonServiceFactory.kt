/*
 * Zero-argument factory that returns a new CommonService, typed as Any, on every call.
 */
package app.base

import app.service.CommonService

object CommonServiceFactory : () -> Any {
    override fun invoke(): Any = CommonService()
}

/*
 * Zero-argument factory that returns a new AuxiliaryService, typed as Any, on every call.
 */
package app.base

import app.service.AuxiliaryService

object AuxiliaryServiceFactory : () -> Any {
    override fun invoke(): Any = AuxiliaryService()
}

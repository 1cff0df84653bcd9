/*
 * Zero-argument factory that returns a new DefaultService, typed as Any, on every call.
 */
package app.base

import app.services.DefaultService

object DefaultObjectFactory : () -> Any {
    override fun invoke(): Any = DefaultService()
}

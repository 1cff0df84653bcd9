/*
 * Zero-argument factory that returns a new ResourceProvider, typed as Any, on every call.
 */
package app.base

import app.providers.ResourceProvider

object ResourceProviderFactory : () -> Any {
    override fun invoke(): Any = ResourceProvider()
}

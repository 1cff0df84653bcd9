/*
 * Zero-argument factory that returns a new HttpCallClient, typed as Any, on every call.
 */
package app.base

import app.rest.HttpCallClient

object ClientFactory : () -> Any {
    override fun invoke(): Any = HttpCallClient()
}

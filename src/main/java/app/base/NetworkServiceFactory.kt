/*
 * Factory that builds a NetworkService, which takes no dependencies.
 */
package app.base

import app.network.NetworkService

object NetworkServiceFactory : () -> Any {
    /**
     * Builds a new NetworkService on every call; no instance is shared.
     */
    override fun invoke(): Any = NetworkService()
}

/*
 * Holds the NetworkingFactory supplied at construction as a read-only property.
 */
package networking

import networking2.NetworkingFactory

class GslNetworkingHolder(
    val gslNetworkingFactory: NetworkingFactory
)

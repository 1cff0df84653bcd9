package app.connectivity

import connectivity.ConnectivityResolver

/**
 * Shared by the services of one networking component, with its connectivity resolver.
 */
class ConnectivityHolder(val resolver: ConnectivityResolver)

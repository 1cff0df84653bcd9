package connectivity

/**
 * Connectivity setting handed to the services the networking component creates.
 */
class ConnectivityResolver(val value: Int)

package app.network

/**
 * The network service type the application registers.
 */
class NetworkService

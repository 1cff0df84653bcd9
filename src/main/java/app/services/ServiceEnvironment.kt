package app.services

/**
 * The server environment the services run against.
 */
enum class ServiceEnvironment {
    PROD,
    DEV
}

package config

/**
 * The base URL the services' relative paths are resolved against.
 */
class UrlConfig(val baseUrl: String)

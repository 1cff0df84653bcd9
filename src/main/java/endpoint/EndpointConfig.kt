package endpoint

/**
 * Settings of an endpoint: whether it is enabled (for an auth endpoint: whether requests are
 * authorized) and its named values.
 */
interface EndpointConfig {
    fun isEnabled(): Boolean

    fun getDefaults(): Map<String, Any>

    fun isAuthEnabled(): Boolean = isEnabled()

    fun extras(): Map<String, Any> = getDefaults()
}

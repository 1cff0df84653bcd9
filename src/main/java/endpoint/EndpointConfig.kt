/*
 * Every method defaults to another one. isEnabled and isConfigured call each other, getDefaults
 * and getHeaders call each other, and the remaining accessors read isEnabled or getDefaults.
 */
package endpoint

/**
 * Settings of an endpoint: whether it is enabled (for an auth endpoint: whether requests are
 * authorized) and its named values. Each pair of names reads the same two settings; an
 * implementation overrides one name of each pair.
 */
interface EndpointConfig {
    /**
     * If an implementation overrides neither name of a pair, calling either one recurses until the
     * stack overflows.
     */
    fun isEnabled(): Boolean = isConfigured()

    fun getDefaults(): Map<String, Any> = getHeaders()

    fun isConfigured(): Boolean = isEnabled()

    fun getHeaders(): Map<String, Any> = getDefaults()

    fun isAuthEnabled(): Boolean = isEnabled()

    fun extras(): Map<String, Any> = getDefaults()

    fun settings(): Map<String, Any> = getDefaults()
}

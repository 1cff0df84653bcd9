/*
 * Overriding isEnabled and getDefaults ends the interface's circular defaults, so every accessor
 * gives false or an empty map.
 */
package endpoint

/**
 * The auth config used when none is given: authorization is off and there are no values.
 */
class DefaultEndpointConfig : EndpointConfig {
    override fun isEnabled(): Boolean = false

    override fun getDefaults(): Map<String, Any> = emptyMap()
}

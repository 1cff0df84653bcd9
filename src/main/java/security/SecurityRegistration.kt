package security

import device.DeviceId
import endpoint.EndpointConfig

/**
 * The auth config of the networking component: the client (clientId, appName) registers at
 * registerUrl and gets its token at challengeUrl, for the environment of the device.
 */
class SecurityRegistration(
    val registerUrl: String,
    val challengeUrl: String,
    val clientId: String?,
    val appName: String,
    val environment: DeviceId
) : EndpointConfig {

    override fun isEnabled(): Boolean = true

    override fun getDefaults(): Map<String, Any> {
        val values = LinkedHashMap<String, Any>()
        values["registerUrl"] = registerUrl
        values["challengeUrl"] = challengeUrl
        clientId?.let { values["clientId"] = it }
        values["appName"] = appName
        values["authorizationEnv"] = environment.ordinal
        return values
    }
}

package configuration

/**
 * The challenge (V2) settings of the REST client's configuration.
 */
data class SecurityV2Configuration(
    val iconUrl: String,
    val timeTokenUrl: String,
    val challengeTokenUrl: String,
    val secretKeyPassword: String,
    val appName: String,
    val appVersion: String,
    val subject: String,
    val issuer: String,
    val audience: String,
)

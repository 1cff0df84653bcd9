package app.rest

/**
 * A configuration wrapping up [SecurityV2] implementation specific
 * bits that we need to work with.
 *
 * @param iconUrl The URL of the host app icon.
 * @param timeTokenUrl The URL to the token service
 * @param challengeTokenUrl The URL to the challenge service
 * @param secretKeyPassword A password used in generating a key
 * @param appName The name of the host app. Example: "MyApp"
 * @param appVersion The version of the host app. Example: "1.2.3.4"
 * @param subject The subject.
 * @param issuer The issuer.
 * @param audience The audience.
 */
data class SecurityV2ClientConfiguration(
    val iconUrl: String,
    val timeTokenUrl: String,
    val challengeTokenUrl: String,
    val secretKeyPassword: String,
    val appName: String,
    val appVersion: String,
    val subject: String,
    val issuer: String,
    val audience: String
) {
    companion object {
        /**
         * Sentinel for "not set"; since equality is structural, a separately built instance with
         * all fields empty matches it in isConfigured.
         */
        val EMPTY = SecurityV2ClientConfiguration(
            iconUrl = "",
            timeTokenUrl = "",
            challengeTokenUrl = "",
            secretKeyPassword = "",
            subject = "",
            issuer = "",
            audience = "",
            appName = "",
            appVersion = "",
        )
    }
}

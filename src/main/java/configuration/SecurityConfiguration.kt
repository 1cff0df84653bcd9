package configuration

/**
 * The app token settings of the REST client's configuration.
 */
data class SecurityConfiguration(
    val audience: String,
    val code: String,
    val endpoint: String,
    val issuer: String,
    val secret: String,
)

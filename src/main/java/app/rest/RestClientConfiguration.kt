package app.rest

/**
 * Configuration containing what need to create a
 * header to be use in each request to authorize it.
 *
 * @param authorizationAudience Audience of the authorization.
 *
 * @param authorizationIssuer Issuer of the authorization.
 *
 * @param authorizationSecret Secret key of the authorization.
 *
 * @param authorizationCode Application-specific authorization code.
 *
 * @param authorizationHeaderAppIdentifier Identity token's name.
 *
 * @param authorizationHeaderAppToken Authorization token's name.
 *
 * @param authorizationTokenName Name of the property of the token to be send in the header of each request.
 *
 * @param authorizationSubject Subject of the authorization.
 *
 * @param authorizationEndpoint Endpoint of the authorization.
 *
 * @param securityV2 A configuration wrapping up configuration around [SecurityV2] implementation.
 */
data class RestClientConfiguration(
    val authorizationAudience: String = "",
    val authorizationCode: String = "",
    val authorizationEndpoint: String = "",
    val authorizationHeaderAppIdentifier: String = "AppGuid",
    val authorizationHeaderAppToken: String = "AppToken",
    val authorizationIssuer: String = "",
    val authorizationSecret: String = "",
    val authorizationTokenName: String = "AuthenticationToken",
    val authorizationSubject: String = "AuthenticationToken",
    var securityV2: SecurityV2ClientConfiguration = SecurityV2ClientConfiguration.EMPTY,
) {
    /**
     * A non-EMPTY securityV2 alone is enough. Otherwise audience, code, endpoint, issuer and
     * secret must all be non-empty; header names, token name and subject have defaults and are not
     * checked. Because securityV2 is a var, the result can change after construction. EMPTY is
     * compared by data class equality, so any instance with all nine fields empty also counts as
     * unset.
     */
    fun isConfigured(): Boolean =
        securityV2 != SecurityV2ClientConfiguration.EMPTY ||
                (
                        authorizationAudience.isNotEmpty() &&
                                authorizationCode.isNotEmpty() &&
                                authorizationEndpoint.isNotEmpty() &&
                                authorizationIssuer.isNotEmpty() &&
                                authorizationSecret.isNotEmpty()
                        )
}

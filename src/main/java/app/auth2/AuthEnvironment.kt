/*
 * Maps each environment to the integer used by the auth config and by the stored token ids.
 */
package app.auth2

/**
 * The environment tokens are issued for; its value is the "authorizationEnv" of the auth config and
 * the id the tokens are stored under. NONE: auth not configured.
 */
enum class AuthEnvironment(val value: Int) {
    NONE(0),
    PROD(1),
    DEV(2)
}

/*
 * Declares a sealed base type, which TimeToken extends.
 */
package app.security.token

sealed class BaseToken

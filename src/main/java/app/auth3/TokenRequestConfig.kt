/*
 * Builds the header map for token requests from the constructor values plus fixed entries, and
 * reports whether every required value is present. The map is built once, when the object is
 * created, and getHeaders returns that same mutable map.
 */
package app.auth3

import android.os.Build

import java.util.Calendar
import java.util.LinkedHashMap
import java.util.TimeZone

import app.auth2.AuthEnvironment
import endpoint.EndpointConfig

class TokenRequestConfig(
    val timeTokenUrl: String,
    val challengeTokenUrl: String,
    val secretKeyPassword: String,
    val app: String,
    val authEnvironment: AuthEnvironment
): EndpointConfig {

    @JvmField
    val headers: LinkedHashMap<String, String> = linkedMapOf(
        "platform" to "Android",
        "iat" to (Calendar.getInstance(TimeZone.getTimeZone("GMT")).timeInMillis / 1000).toString(),
        "osVersion" to Build.VERSION.SDK_INT.toString()
    ).apply {
        put("icon.url", "https://www.listings.example/favicon.ico")
        put("time.token.url", timeTokenUrl)
        put("challenge.token.url.key", challengeTokenUrl)
        put("secret.key.password", secretKeyPassword)

        put("sub", "YOUR_SUBJECT_ID")
        put("iss", "Mobile")
        put("aud", "V6_ua")
        put("app", app)
        put("version", "10.9.1")
        put("authorizationEnv", authEnvironment.value.toString())
    }

    /**
     * Returns false if any string is empty or the environment is NONE.
     */
    override fun isConfigured(): Boolean =
        timeTokenUrl.isNotEmpty() &&
                challengeTokenUrl.isNotEmpty() &&
                secretKeyPassword.isNotEmpty() &&
                app.isNotEmpty() &&
                authEnvironment != AuthEnvironment.NONE

    override fun getHeaders() = headers
}

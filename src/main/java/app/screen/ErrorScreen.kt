/*
 * Gson model of an error screen, serialized under snake_case keys.
 */
package app.screen

import com.google.gson.annotations.SerializedName

data class ErrorScreen(
    @SerializedName("screen_name")
    val screenName: String = "",
    @SerializedName("error_code")
    val errorCode: String? = null
)

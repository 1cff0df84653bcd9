package app.screen

import com.google.gson.annotations.SerializedName as JsonKey

data class ErrorScreen(
    @JsonKey("screen_name")
    val screenName: String = "",
    @JsonKey("error_code")
    val errorCode: String? = null
)

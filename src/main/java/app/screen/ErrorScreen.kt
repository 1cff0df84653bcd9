package app.screen

import json.JsonKey

data class ErrorScreen(
    @JsonKey("screen_name")
    val screenName: String = "",
    @JsonKey("error_code")
    val errorCode: String? = null
)

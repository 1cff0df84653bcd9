package app.rest

/**
 * One error of a web API error answer.
 */
internal data class WebApiError(
    val code: String = "",
    val message: String = "",
)

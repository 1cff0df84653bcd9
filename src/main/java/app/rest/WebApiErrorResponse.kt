/*
 * Holds a list of WebApiError entries, empty unless errors are supplied.
 */
package app.rest

internal data class WebApiErrorResponse(
    val errors: List<WebApiError> = emptyList(),
)

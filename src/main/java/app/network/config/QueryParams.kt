package app.network.config

/**
 * One request of a service: the path relative to the base URL, the method, the query parameters,
 * the JSON body (null for none) and extra headers.
 */
data class QueryParams(
    val path: String,
    val method: String = "GET",
    val query: Map<String, String> = emptyMap(),
    val body: String? = null,
    val headers: Map<String, String> = emptyMap()
)

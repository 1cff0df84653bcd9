/*
 * Issues a GET to baseUrl plus path with merged headers and passes the reply to
 * client.handleResponse; with no body to serialize, there is no encoding-error path.
 */
package app.rest

import kotlin.reflect.KClass

/** Fetch data from RestClient */
internal class SendRequestAction(
    private val client: RestClient,
    private val headers: HashMap<String, String>,
    private val path: String,
    private val viewModelRef: KClass<Any>,
    private val onResult: (HttpResponse<Any>) -> Unit,
) : () -> Unit {

    override fun invoke() {
        // Later putAll calls override earlier keys.
        val allHeaders = HashMap(headers).apply {
            putAll(client.authHeaders())
            putAll(client.defaultHeaders)
        }

        client.resolveHttpClient().get("${client.baseUrl}$path", allHeaders) { response ->
            client.handleResponse(viewModelRef, response, onResult)
        }
    }
}

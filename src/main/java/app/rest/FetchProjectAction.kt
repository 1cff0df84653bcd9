/*
 * Serializes a list of strings and POSTs it to the client's v2/project endpoint, sending the reply
 * to client.handleResponse; if serialization returns null, an encoding error is reported instead.
 */
package app.rest

import kotlin.reflect.KClass

internal class FetchProjectAction(
    private val client: RestClient,
    private val list: List<String>,
    private val headers: HashMap<String, String>,
    private val viewModelRef: KClass<Any>,
    private val onError: (HttpResponse<Any>) -> Unit,
) : () -> Unit {

    override fun invoke() {
        val content = client.serializeToJson(list)

        if (content != null) {
            // Copying leaves the caller's map unchanged; on duplicate keys, default headers
            // override auth headers, which override caller headers.
            val allHeaders = HashMap(headers).apply {
                putAll(client.authHeaders())
                putAll(client.defaultHeaders)
            }

            client.resolveHttpClient().post(
                "${client.baseUrl}v2/project",
                content,
                allHeaders
            ) { response ->
                client.handleResponse(viewModelRef, response, onError)
            }
        } else {
            client.sendEncodingError(onError)
        }
    }
}

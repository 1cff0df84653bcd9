/*
 * Serializes an arbitrary body and POSTs it to baseUrl plus path with merged headers; a null
 * serialization result goes to sendEncodingError and no request is made.
 */
package app.rest

import kotlin.reflect.KClass

internal class SendAuthorizedRequestAction(
    internal val client: RestClient,
    private val body: Any?,
    private val headers: HashMap<String, String>,
    private val path: String,
    internal val viewModelRef: KClass<Any>,
    internal val onResult: (HttpResponse<Any>) -> Unit,
) : () -> Unit {

    override fun invoke() {
        val content = client.serializeToJson(body)

        if (content != null) {
            val allHeaders = HashMap(headers).apply {
                putAll(client.authHeaders())
                putAll(client.defaultHeaders)
            }

            client.resolveHttpClient().post(
                "${client.baseUrl}$path",
                content,
                allHeaders,
                ResultHandler(this)
            )
        } else {
            client.sendEncodingError(onResult)
        }
    }
}

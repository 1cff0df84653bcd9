/*
 * Background job that defers the request until the authorization check passes. The completion's
 * type is erased so that one check action serves every response type.
 */
package app.rest

/**
 * Runs a request in the background once the client is authorized; without authorization the
 * completion gets the failure instead.
 */
internal class RequestTask<T : Any>(
    private val client: RestClient,
    private val completion: (HttpResponse<T>) -> Unit,
    private val block: () -> Any?,
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        CheckAuthorizationAction(client, completion as (HttpResponse<Any?>) -> Unit) { block() }.invoke()
    }
}

/*
 * Binds a response to its callback so delivery can be posted later.
 */
package app.rest

internal class ErrorDispatchAction(
    val onResult: (HttpResponse<Any?>) -> Unit,
    val response: HttpResponse<Any?>,
) : () -> Unit {

    override fun invoke() {
        onResult.invoke(response)
    }
}

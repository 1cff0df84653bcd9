/*
 * Forwards an HTTP response to client.handleResponse using the owning action's viewModelRef and
 * onResult.
 */
package app.rest

internal class ResultHandler(private val action: SendAuthorizedRequestAction) :
    (HttpResponse<String>) -> Unit {

    override fun invoke(response: HttpResponse<String>) {
        action.client.handleResponse(action.viewModelRef, response, action.onResult)
    }
}

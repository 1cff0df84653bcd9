/*
 * Turns the boolean outcome of an authorization check into a callback: success runs the check's
 * onAuthorized on the current thread, while failure posts onFailure to the main looper.
 */
package app.rest

import android.os.Handler
import android.os.Looper
import errors.RequestError

internal class AuthorizationResultHandler(
    private val check: CheckAuthorizationAction,
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            check.onAuthorized.invoke()
        } else {
            // Failure is delivered later on the main thread as a synthesized response with status
            // 500, no call handle or body, and RequestError code 2.
            Handler(Looper.getMainLooper()).post(
                ErrorDispatchAction(
                    onResult = check.onFailure,
                    response = HttpResponse(
                        callHandle = null,
                        statusCode = 500,
                        body = null,
                        error = RequestError(
                            code = 2,
                            message = "Authorization failed"
                        )
                    )
                )
            )
        }
    }
}

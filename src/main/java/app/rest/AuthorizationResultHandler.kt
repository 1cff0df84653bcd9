package app.rest

import errors.ErrorDetail
import app.ioc.ServiceResolver

internal class AuthorizationResultHandler(
    private val check: CheckAuthorizationAction,
) : (Boolean) -> Unit {

    /**
     * On failure a fixed response with status 500 and code 2 is built, so callers get an error
     * without any HTTP call.
     */
    override fun invoke(success: Boolean) {
        if (success) {
            check.onAuthorized.invoke()
        } else {
            // The failure is routed through the resolver's dispatch rather than calling onFailure
            // directly.
            ServiceResolver.getInstance().dispatch(
                action = ErrorDispatchAction(
                    onResult = check.onFailure,
                    response = HttpResponse(
                        exception = null,
                        statusCode = 500,
                        errors = null,
                        meta = ErrorDetail(
                            code = 2,
                            message = "Authorization failed"
                        )
                    )
                )
            )
        }
    }
}

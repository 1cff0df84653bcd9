/*
 * invoke always logs the same message under the ConsentViewModel tag, with the error's stack
 * trace, and returns Unit.
 */
package app.consent

import android.util.Log

/**
 * Shared failure handler, selected by `kind`:
 *  - 0 → ConsentViewModel: the consent could not be loaded; the page stays loaded from its url
 *    alone
 */
class FailureDispatcher(
    val kind: Int,
    val target: Any,
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        Log.e("ConsentViewModel", "The consent could not be loaded for the page", error)
    }
}

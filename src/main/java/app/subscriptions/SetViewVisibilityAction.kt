package app.subscriptions

import android.view.View

/** Sets [view]'s visibility to [visibility] when invoked. */
class SetViewVisibilityAction(
    @JvmField val visibility: Int,
    @JvmField val view: View
) : Function0<Unit> {

    override fun invoke() {
        // Expects one of the View visibility constants.
        this.view.visibility = this.visibility
    }
}

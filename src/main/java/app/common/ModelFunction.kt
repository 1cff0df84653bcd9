/*
 * Error consumer for a data stream, whose effect is picked by kind.
 */
package app.common

import app.viewmodel2.DataViewModel
import io.reactivex.functions.Consumer

/**
 * Error callback of a view model's data subscription; [kind] names the call site.
 * Kind 3: the about-price data could not be read, so the screen shows its error title.
 */
class ModelFunction(val kind: Int, val target: Any) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        // Other kinds are ignored. Kind 3 needs a DataViewModel target and sets its loading flag
        // to true, whatever the error.
        when (kind) {
            3 -> (target as DataViewModel).loadingState.set(true)
        }
    }
}

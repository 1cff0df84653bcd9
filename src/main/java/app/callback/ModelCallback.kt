package app.callback

import app.viewmodel2.DataViewModel
import io.reactivex.functions.Consumer

/**
 * Success callback of a view model's data subscription; [kind] names the call site.
 * Kind 4: the about-price data arrived, so the screen leaves its error state.
 */
class ModelCallback(val kind: Int, val target: Any) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (kind) {
            4 -> (target as DataViewModel).loadingState.set(false)
        }
    }
}

package app.common

import io.reactivex.functions.Consumer
import logging.Logger

/**
 * Error callback of a view model's data subscription; [kind] names the call site.
 * Kind 3: the about-price data could not be read; the error is logged and the title stays as it is.
 */
class ModelFunction(val kind: Int, val target: Any) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        when (kind) {
            3 -> Logger.error("AboutPriceFragment", "Could not read the price data", error)
        }
    }
}

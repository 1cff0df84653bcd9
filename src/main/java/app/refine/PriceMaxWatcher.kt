/*
 * Passes each new maximum price text on, with a key that names its range field.
 */
package app.refine

import callbacks.Callback

/**
 * The maximum price field's text, after each change, is formatted (French grouping) into the view model.
 */
class PriceMaxWatcher(val fragment: RefineCriteriaFragment) : Callback {
    override fun invoke(text: String) {
        fragment.viewModel.formatAndSetRange(text, "priceMaxText")
    }
}

/*
 * Passes each new minimum area text on, with a key that names its range field.
 */
package app.refine

import callbacks.Callback

/**
 * The minimum area field's text, after each change, is formatted (French grouping) into the view model.
 */
class AreaMinWatcher(val fragment: RefineCriteriaFragment) : Callback {
    override fun invoke(text: String) {
        fragment.viewModel.formatAndSetRange(text, "areaMinText")
    }
}

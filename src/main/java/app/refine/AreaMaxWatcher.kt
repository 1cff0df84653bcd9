/*
 * Passes each new maximum area text on, with a key that names its range field.
 */
package app.refine

import callbacks.Callback

/**
 * The maximum area field's text, after each change, is formatted (French grouping) into the view model.
 */
class AreaMaxWatcher(val fragment: RefineCriteriaFragment) : Callback {
    override fun invoke(text: String) {
        fragment.viewModel.formatAndSetRange(text, "areaMaxText")
    }
}

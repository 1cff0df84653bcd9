/*
 * Runnable whose run only calls onUpdated; viewModel and hiddenCount are carried along with it.
 */
package app.callbacks4

/**
 * Updates the results count label of [viewModel] once queued; [hiddenCount] is the number of
 * hidden listings of the page at the time.
 */
class ResultsCountUpdater(
    val viewModel: SearchResultsViewModel,
    val hiddenCount: Int,
    val onUpdated: () -> Unit,
) : Runnable {

    override fun run() {
        onUpdated()
    }
}

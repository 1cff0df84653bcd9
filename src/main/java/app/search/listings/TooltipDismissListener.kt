/*
 * On tooltip dismissal, closes the tooltip and then clears the listings screen holder.
 */
package app.search.listings

import app.service.SearchListingsViewModel
import tooltip.Tooltip

class TooltipDismissListener(
    val viewModelProvider: ListingsScreen<SearchListingsViewModel>
) : Tooltip.OnDismissListener {

    override fun onDismiss(tooltip: Tooltip) {
        tooltip.dismiss()

        viewModelProvider.clear()
    }
}

/*
 * On tooltip action, dismisses the tooltip and reports the listing through the fragment's view
 * model.
 */
package listing.details.ui

import tooltip.Tooltip

class TooltipDismissListener(

    private val fragment: ListingDetailsFragment

) : Tooltip.OnActionListener {

    override fun onAction(tooltip: Tooltip)
    {
        tooltip.dismiss()
        fragment.viewModel2.reportListing()
    }
}

/*
 * RxJava Function giving the view model's current rows that are ListingViewModels whose
 * classifiedId equals the listingId given at construction; an empty list when none match.
 */
package app.loading

import app.callbacks4.ListingViewModel
import app.service.SearchListingsViewModel
import io.reactivex.functions.Function

/**
 * The rows of the view model's list that show the listing of that id.
 */
class LoadListingFunction(
    private val viewModel: SearchListingsViewModel,
    private val listingId: String
) : Function<String, List<ListingViewModel>> {

    override fun apply(id: String): List<ListingViewModel> =
        viewModel.listItems.filterIsInstance<ListingViewModel>().filter { it.classifiedId == listingId }
}

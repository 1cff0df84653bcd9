package app.callbacks4

import app.api.model.ListingsPageResponse
import app.rest.HttpResponse
import app.search.model.SearchAdResultModel
import search.criteria.SearchCriteria

/**
 * Hands a search answer to the results view model; a reset (first page) counts as the initial
 * load. No ad requests are built for the page.
 */
class SearchResultsCallback(
    val viewModel: SearchResultsViewModel,
    val isReset: Boolean,
    val criteria: SearchCriteria,
    val isRefresh: Boolean,
) : (HttpResponse<ListingsPageResponse>) -> Unit {

    override fun invoke(response: HttpResponse<ListingsPageResponse>) {
        viewModel.onSearchResult(response, isReset, SearchAdResultModel())
    }
}

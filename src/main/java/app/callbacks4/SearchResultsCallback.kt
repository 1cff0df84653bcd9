/*
 * Passes one listings page response to the view model, together with ad requests sized to that
 * page.
 */
package app.callbacks4

import app.api.model.ListingsPageResponse
import app.rest.HttpResponse
import app.search.model.SearchAdResultModel
import search.criteria.SearchCriteria

/**
 * Hands a search answer to the results view model; a reset (first page) counts as the initial
 * load. The page's ad requests come from the search screen's SearchItemBuilder (none without it).
 */
class SearchResultsCallback(
    val viewModel: SearchResultsViewModel,
    val isReset: Boolean,
    val criteria: SearchCriteria,
    val isRefresh: Boolean,
) : (HttpResponse<ListingsPageResponse>) -> Unit {

    override fun invoke(response: HttpResponse<ListingsPageResponse>) {
        // The size is the body's item count, or 0 when body or items is null. Without adMerger, an
        // empty ad model is passed instead.
        val adModel = viewModel.adMerger?.build(criteria, response.body?.items?.size ?: 0)
        viewModel.onSearchResult(response, isReset, adModel ?: SearchAdResultModel())
    }
}

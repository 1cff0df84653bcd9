/*
 * Builds the inter-classified ad requests of one results page. It first picks which row indexes
 * below the page size get a slot, then asks AdRequestBuilder for one request per slot, numbered
 * from 1 in that order.
 */
package app.ads

import app.ads.model.AdPlacement
import app.listing3.ListingCodes
import app.search.model.SearchAdResultModel
import search.criteria.SearchCriteria

/**
 * What the search screen hands its result list (SearchResultsViewModel.adMerger) to merge the ad
 * slots into the listings: the ad requests of a page, built by AdRequestBuilder from the search,
 * one inter-classified slot (NATIVE1, NATIVE2... of the sale or rent ad unit) for each place the
 * results put an ad before a listing (the allowed codes, 1, 5, 18 and every tenth after 18).
 */
class SearchItemBuilder {

    private val adRequestBuilder = AdRequestBuilder()

    fun build(criteria: SearchCriteria, pageSize: Int): SearchAdResultModel {
        val dpCodes = criteria.locations.orEmpty().map { it.zipCode }.filter { it.length >= 2 }
        // With pageSize 30 and no allowed code below 30, this keeps 1, 5, 18 and 28, so
        // createAdConfig gets positions 1 to 4; a pageSize of 0 gives no requests.
        val slots = (0 until pageSize).filter { idx ->
            idx in ListingCodes.ALLOWED_CODES || idx == 1 || idx == 5 || idx == 18 || (idx > 18 && (idx - 18) % 10 == 0)
        }
        val requests = slots.indices.map { n ->
            adRequestBuilder.createAdConfig(AdPlacement.SEARCH_INTER_CLASSIFIED_ADS, criteria, dpCodes, n + 1)
        }
        return SearchAdResultModel(interClassifiedAdsRequestModel = requests)
    }
}

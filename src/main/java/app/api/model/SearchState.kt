/*
 * Bundles search parameters with listing search criteria for Gson; both start as default instances
 * and can be replaced.
 */
package app.api.model

import app.search5.SearchParameters
import com.google.gson.annotations.SerializedName
import search.criteria.SearchCriteria

class SearchState {
    @field:SerializedName("searchParameters") var searchParameters= SearchParameters()
    @field:SerializedName("listingSearchCriterias") var listingSearchCriterias = SearchCriteria()
}

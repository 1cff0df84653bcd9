package app.api.model

import app.search5.SearchParameters
import com.google.gson.annotations.SerializedName as JsonKey
import search.criteria.SearchCriteria

/**
 * Both parts default to new empty objects, so neither is null.
 */
class SearchState {
    @field:JsonKey("searchParameters") var searchParameters= SearchParameters()
    @field:JsonKey("listingSearchCriterias") var listingSearchCriterias = SearchCriteria()
}

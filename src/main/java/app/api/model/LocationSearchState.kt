package app.api.model

import app.search5.SearchParameters
import com.google.gson.annotations.SerializedName as JsonKey
import app.api.request.LocationSearchCriteria

/**
 * Pairs location criteria with search parameters; both default to fresh objects and are never
 * null.
 */
class LocationSearchState {

    @field:JsonKey("locationSearchCriterias") var locationSearchCriterias: LocationSearchCriteria =
            LocationSearchCriteria()

    @field:JsonKey("searchParameters") var searchParameters: SearchParameters = SearchParameters()


}

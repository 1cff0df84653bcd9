/*
 * Pairs location search criteria with general search parameters so both serialize together under
 * their JSON keys.
 */
package app.api.model

import app.search5.SearchParameters
import com.google.gson.annotations.SerializedName
import app.api.request.LocationSearchCriteria

class LocationSearchState {

    /**
     * Both fields start as fresh default instances and callers may replace them.
     */
    @field:SerializedName("locationSearchCriterias") var locationSearchCriterias: LocationSearchCriteria =
            LocationSearchCriteria()

    @field:SerializedName("searchParameters") var searchParameters: SearchParameters = SearchParameters()


}

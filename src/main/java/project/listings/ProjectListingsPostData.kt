/*
 * Request body for listing search within a project, with fields serialized under the JSON keys
 * shown.
 */
package project.listings

import app.search5.SearchParameters
import json.JsonKey
import search.criteria.SearchCriteria

data class ProjectListingsPostData(

    @JsonKey("listingSearchCriterias") private val listingsSearchCriteria: SearchCriteria,
    @JsonKey("searchParameters") private val searchParameters: SearchParameters?

)

/*
 * Response body holding a page of listings and its pagination, both defaulting to empty.
 */
package project.listings

import app.listing5.Listing
import app.search5.PageInfo
import json.JsonKey

data class ProjectListingsResponseData(

    @JsonKey("items") var listings: List<Listing> = listOf(),
    @JsonKey("pagination") var pagination: PageInfo = PageInfo()

)

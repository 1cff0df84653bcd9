package app.api.model

import app.listing5.Listing
import app.search5.PageInfo
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Defaults to no items and a fresh PageInfo when fields are absent.
 */
class ListingsPageResponse {

    @field:JsonKey("items") var items: List<Listing> = listOf()
        private set
    @field:JsonKey("pagination") var pagination: PageInfo = PageInfo()
        private set

}

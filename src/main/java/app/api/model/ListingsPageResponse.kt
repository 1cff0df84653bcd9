/*
 * Gson-read page of listing results plus its pagination info. @field puts the JSON names on the
 * backing fields, which Gson sets by reflection, while the private setters keep callers read-only.
 */
package app.api.model

import app.listing5.Listing
import app.search5.PageInfo
import com.google.gson.annotations.SerializedName

class ListingsPageResponse {

    @field:SerializedName("items") var items: List<Listing> = listOf()
        private set
    @field:SerializedName("pagination") var pagination: PageInfo = PageInfo()
        private set

}

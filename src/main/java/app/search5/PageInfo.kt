/*
 * Gson paging model; only totalCount is readable outside, though Gson fills all three fields.
 */
package app.search5

import com.google.gson.annotations.SerializedName

class PageInfo {

    @SerializedName("totalCount")
    var totalCount: Int = 0
        private set

    @SerializedName("pageCount")
    private var pageCount = 0

    @SerializedName("pageSize")
    private var pageSize = 0
}

package app.search5

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Paging counts read from JSON; only totalCount is readable from outside, and all default to 0
 * when absent.
 */
class PageInfo {

    @JsonKey("totalCount")
    var totalCount: Int = 0
        private set

    @JsonKey("pageCount")
    private var pageCount = 0

    @JsonKey("pageSize")
    private var pageSize = 0
}

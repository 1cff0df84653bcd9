/*
 * Model for a search count reply, with fields mapped by JsonKey names; every field is private and
 * starts at 0, an empty string or an empty SearchCount.
 */
package app.search.dto

import app.json.JsonKey

class SearchCountResponse {

    @JsonKey("result")
    private var result: SearchCount = SearchCount()

    class SearchCount {
        @JsonKey("totalCount")
        private var totalCount: Int = 0

        @JsonKey("searchAppUUID")
        private var searchAppUUID: String = ""

        @JsonKey("projectId")
        private var projectId: String = ""
    }
}

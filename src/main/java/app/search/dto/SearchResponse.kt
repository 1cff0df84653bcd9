package app.search.dto

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Only results is readable from outside; errors and each Project's extra fields are held but never
 * exposed.
 */
class SearchResponse {

    @JsonKey("result")
    var results: List<Project> = emptyList()
        private set

    @JsonKey("errors")
    private var errors: Any = Any()

    class Project {

        @JsonKey("totalCount")
        private var totalCount: Int = 0

        @JsonKey("projectId")
        var projectId: String = ""
            private set

        @JsonKey("searchAppUUID")
        private var searchAppUUID: String = ""
    }
}

package app.search.dto

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Only each summary's projectId is exposed, defaulting to an empty string when absent.
 */
class ProjectListResponse {

    @JsonKey("result")
    var results: List<ProjectSummary> = emptyList()
        private set

    @JsonKey("errors")
    private var errors: Any = Any()

    class ProjectSummary {
        @JsonKey("projectId")
        var projectId: String = ""
            private set
    }
}

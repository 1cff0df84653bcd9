/*
 * Gson model for a project list reply: the result array maps to results, and each entry keeps only
 * its projectId, which is read-only outside.
 */
package app.search.dto

import com.google.gson.annotations.SerializedName

class ProjectListResponse {

    @SerializedName("result")
    var results: List<ProjectSummary> = emptyList()
        private set

    @SerializedName("errors")
    private var errors: Any = Any()

    class ProjectSummary {
        @SerializedName("projectId")
        var projectId: String = ""
            private set
    }
}

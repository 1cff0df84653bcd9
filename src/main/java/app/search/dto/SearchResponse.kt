/*
 * Gson model for a search reply: the result array maps to results. Of each Project, only projectId
 * can be read outside; totalCount, searchAppUUID and errors stay private.
 */
package app.search.dto

import com.google.gson.annotations.SerializedName

class SearchResponse {

    @SerializedName("result")
    var results: List<Project> = emptyList()
        private set

    @SerializedName("errors")
    private var errors: Any = Any()

    class Project {

        @SerializedName("totalCount")
        private var totalCount: Int = 0

        @SerializedName("projectId")
        var projectId: String = ""
            private set

        @SerializedName("searchAppUUID")
        private var searchAppUUID: String = ""
    }
}

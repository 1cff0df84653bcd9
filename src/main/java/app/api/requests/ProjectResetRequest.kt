/*
 * Gson request body whose private fields are set only through setters; initialize clears both, so
 * one instance can be reused for another project.
 */
package app.api.requests

import com.google.gson.annotations.SerializedName

/**
 * Body of POST v2/project/reset: the project whose new listings count starts again from now, and
 * the user it belongs to.
 */
class ProjectResetRequest {

    /**
     * Starts as an empty string, not null, unlike userId.
     */
    @SerializedName("projectId")
    private var projectId: String = ""

    @SerializedName("userId")
    private var userId: String? = null

    /** Starts a new request: no project and no user yet. */
    fun initialize() {
        projectId = ""
        userId = null
    }

    fun setProjectId(projectId: String) {
        this.projectId = projectId
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }
}

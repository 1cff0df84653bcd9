/*
 * Gson model for a delete-project reply: result entries each carry a projectId, and errors stays
 * untyped as Any.
 */
package app.project

import com.google.gson.annotations.SerializedName

data class DeleteProjectResponseData(
    @SerializedName("result") var result: List<DeleteProjectResult> = listOf(),
    @SerializedName("errors") var errors: Any = Any(),
) {
    data class DeleteProjectResult(
        @SerializedName("projectId") var projectId: String = "",
    )
}

/*
 * Gson model for a register-project reply: each result holds a projectId, a searchAppUUID and a
 * totalCount, and errors stays untyped, with empty defaults throughout.
 */
package app.project

import com.google.gson.annotations.SerializedName

data class RegisterProjectResponseData(
  @SerializedName("result") var results: List<Result> = listOf(),
  @SerializedName("errors") var errors: Any = Any(),
) {
    data class Result(
        @SerializedName("projectId") var projectId: String = "",
        @SerializedName("searchAppUUID") var searchAppUUID: String = "",
        @SerializedName("totalCount") var totalCount: Int = 0,
    )
}

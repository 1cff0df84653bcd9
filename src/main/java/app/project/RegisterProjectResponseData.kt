package app.project

import com.google.gson.annotations.SerializedName as JsonKey

data class RegisterProjectResponseData(
  @JsonKey("result") var results: List<Result> = listOf(),
  @JsonKey("errors") var errors: Any = Any(),
) {
    data class Result(
        @JsonKey("projectId") var projectId: String = "",
        @JsonKey("searchAppUUID") var searchAppUUID: String = "",
        @JsonKey("totalCount") var totalCount: Int = 0,
    )
}

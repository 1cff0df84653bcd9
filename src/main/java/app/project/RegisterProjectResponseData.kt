package app.project

import json.JsonKey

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

package app.project

import com.google.gson.annotations.SerializedName as JsonKey

data class DeleteProjectResponseData(
    @JsonKey("result") var result: List<DeleteProjectResult> = listOf(),
    @JsonKey("errors") var errors: Any = Any(),
) {
    data class DeleteProjectResult(
        @JsonKey("projectId") var projectId: String = "",
    )
}

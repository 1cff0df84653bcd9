package app.project

import com.google.gson.annotations.SerializedName as JsonKey

data class GetProjectsResponseData(
  @JsonKey("result") var results: List<String> = listOf(),
)

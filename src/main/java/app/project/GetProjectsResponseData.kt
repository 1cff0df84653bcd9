package app.project

import json.JsonKey

data class GetProjectsResponseData(
  @JsonKey("result") var results: List<String> = listOf(),
)

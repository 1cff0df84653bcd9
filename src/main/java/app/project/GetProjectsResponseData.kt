/*
 * Gson model mapping the JSON result array onto results as plain strings.
 */
package app.project

import com.google.gson.annotations.SerializedName

data class GetProjectsResponseData(
  @SerializedName("result") var results: List<String> = listOf(),
)

package project

import app.api.model.SearchState
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * A project (saved search with alerts) to create for a device.
 */
class ProjectRequest(
    @JsonKey("deviceId") val deviceId: Int,
    @JsonKey("searchAppUUID") val searchAppUUID: String,
    @JsonKey("name") val name: String,
    @JsonKey("searchCriterias") val searchCriterias: SearchState,
)

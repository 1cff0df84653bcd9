/*
 * Request body for subscribing to a project with search criteria, serialized by Gson. name starts
 * empty and has no constructor parameter, so only Gson's reflective field access changes it.
 * equals and hashCode rely on SearchCriteria's own equals and hashCode.
 */
package app.projects

import com.google.gson.annotations.SerializedName
import search.criteria.SearchCriteria

class SubscribeProjectData(
    @field:SerializedName("deviceId")
    private var deviceId: Int = 0,
    @field:SerializedName("searchAppUUID")
    private var searchAppUUID: String = "",
    @field:SerializedName("searchCriterias")
    var searchCriterias: SearchCriteria = SearchCriteria()
) {

    @field:SerializedName("name")
    private var name: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscribeProjectData) return false

        if (deviceId != other.deviceId) return false
        // name is part of equality, so two requests built with the same arguments can still differ
        // once Gson has filled in different names.
        if (name != other.name) return false
        if (searchAppUUID != other.searchAppUUID) return false
        if (searchCriterias != other.searchCriterias) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deviceId
        result = 31 * result + name.hashCode()
        result = 31 * result + searchAppUUID.hashCode()
        result = 31 * result + searchCriterias.hashCode()
        return result
    }

    override fun toString(): String {
        // The label reads searchCriteria, while the JSON key is searchCriterias.
        return "SubscribeProjectData(deviceId=$deviceId, name=$name, searchAppUUID=$searchAppUUID, searchCriteria=$searchCriterias)"
    }
}

/*
 * Request body for deleting a project, serialized by Gson under the field names given. appName is
 * fixed to "licom" and is not a constructor parameter, so two instances differ only by deviceId
 * and projectId.
 */
package app.projects

import com.google.gson.annotations.SerializedName

class DeleteProjectData(
    @field:SerializedName("deviceId") private val deviceId: Int,
    @field:SerializedName("projectId") private val projectId: String
) {

    @field:SerializedName("appName")
    private val appName: String = "licom"


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteProjectData) return false

        if (appName != other.appName) return false
        if (deviceId != other.deviceId) return false
        if (projectId != other.projectId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appName.hashCode()
        // The 31-multiplier mix covers the same three fields equals compares, so equal objects
        // hash equally.
        result = 31 * result + deviceId
        result = 31 * result + projectId.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeleteProjectData(appName=$appName, deviceId=$deviceId, projectId=$projectId)"
    }
}

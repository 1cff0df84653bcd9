/*
 * Gson answer; result stays null when the JSON has no result object.
 */
package app.api.responses

import com.google.gson.annotations.SerializedName

/**
 * Answer of POST v2/project/reset: the project reset, with the time of the reset.
 */
class ProjectResetResponse {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("projectId")
        var projectId: String? = null

        /**
         * Stays 0 when the field is absent, since the default value is kept.
         */
        @SerializedName("resetAt")
        var resetAt: Long = 0L
    }
}

/*
 * Gson body carrying the search text under fullText, empty by default.
 */
package app.api.request

import com.google.gson.annotations.SerializedName

/**
 * The text a location search looks for.
 */
class LocationSearchCriteria {
    @field:SerializedName("fullText") var fullText: String = ""
}

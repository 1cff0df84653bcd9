package app.api.request

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The text a location search looks for.
 */
class LocationSearchCriteria {
    @field:JsonKey("fullText") var fullText: String = ""
}

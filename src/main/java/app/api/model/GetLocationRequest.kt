package app.api.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * type is sent as a raw integer.
 */
data class GetLocationRequest(
        @JsonKey("id") val id: String,
        @JsonKey("type") val type: Int
)

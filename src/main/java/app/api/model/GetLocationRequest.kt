/*
 * Gson request item naming one location by its id and integer type.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class GetLocationRequest(
        @SerializedName("id") val id: String,
        @SerializedName("type") val type: Int
)

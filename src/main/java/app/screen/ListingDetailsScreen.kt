/*
 * Gson model of a listing details screen; the Kotlin names differ from the serialized keys.
 */
package app.screen

import com.google.gson.annotations.SerializedName

data class ListingDetailsScreen(
    @SerializedName("screen_name")
    val screenName: String = "",
    @SerializedName("estate_type_globale")
    val propertyType: String? = null,
    @SerializedName("distribution_type_globale")
    val transactionType: String? = null
)

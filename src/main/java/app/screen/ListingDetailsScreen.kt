package app.screen

import com.google.gson.annotations.SerializedName as JsonKey

data class ListingDetailsScreen(
    @JsonKey("screen_name")
    val screenName: String = "",
    @JsonKey("estate_type_globale")
    val propertyType: String? = null,
    @JsonKey("distribution_type_globale")
    val transactionType: String? = null
)

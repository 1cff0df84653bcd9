package favorites3

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Favorite entry as parsed from JSON; an absent "identifiers" object yields an empty id.
 */
data class FavoriteV8 constructor(
        @field:JsonKey("identifiers") var identifiers: Identifiers = Identifiers()
) {

    /**
     * Maps the JSON key "main" to id.
     */
    data class Identifiers constructor(
            @field:JsonKey("main") var id: String = ""
    )
}

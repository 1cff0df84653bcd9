package favorites3

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Wrapper used to parse the favorites JSON.
 */
data class FavoritesV8 constructor(
        @field:JsonKey("favorites") var favorites: List<FavoriteV8> = listOf()
)

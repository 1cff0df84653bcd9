package favorites3

import com.google.gson.annotations.SerializedName

/**
 * Wrapper used to parse the favorites JSON.
 */
data class FavoritesV8 constructor(
        @field:SerializedName("favorites") var favorites: List<FavoriteV8> = listOf()
)

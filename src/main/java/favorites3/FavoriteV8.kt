/*
 * Gson model of a favorite; its id comes from the JSON path identifiers.main and defaults to an
 * empty string.
 */
package favorites3

import com.google.gson.annotations.SerializedName

data class FavoriteV8 constructor(
        @field:SerializedName("identifiers") var identifiers: Identifiers = Identifiers()
) {

    data class Identifiers constructor(
            @field:SerializedName("main") var id: String = ""
    )
}

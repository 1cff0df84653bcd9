package app.api.model

import com.google.gson.annotations.SerializedName as JsonKey

class SearchCountResponse {

    /**
     * Stays at 0 when totalResults is absent.
     */
    @field:JsonKey("totalResults") var totalResults = 0
        private set
}

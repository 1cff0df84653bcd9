package app.api.model

import json.JsonKey

class SearchCountResponse {

    /**
     * Stays at 0 when totalResults is absent.
     */
    @field:JsonKey("totalResults") var totalResults = 0
        private set
}

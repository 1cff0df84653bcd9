/*
 * Reads only the total result count of a search; 0 when absent.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

class SearchCountResponse {

    @field:SerializedName("totalResults") var totalResults = 0
        private set
}

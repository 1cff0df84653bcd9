/*
 * Describes one stored search: its criterion, identifiers, universe, and two epoch-millisecond
 * timestamps for when it was created and last consulted.
 */
package search.model

import com.google.gson.annotations.SerializedName

data class SearchV8(
        @SerializedName("creationTimestampMillis")
        val creationTimestampMillis: Long,
        @SerializedName("criterion")
        val criterion: Criterion,
        @SerializedName("identifier")
        val identifier: String,
        @SerializedName("lastConsultationTimestampMillis")
        val lastConsultationTimestampMillis: Long,
        @SerializedName("serverId")
        val serverId: String,
        @SerializedName("universe")
        val universe: String
)

/*
 * Holds the limit, offset and sort key of a search request, serialized by Gson under the same
 * names. Value equality covers all three fields, and only offset and sortBy have getters.
 */
package app.search5

import com.google.gson.annotations.SerializedName
import auth.IntHashing

class SearchParameters(
        limit: Int = 20,
        offset: Int = 0,
        sortBy: Int = 0
) {
    @SerializedName("limit")
    private var limit = 20

    @SerializedName("offset")
    private var offset = 0

    @SerializedName("sortBy")
    private var sortBy = 0

    /**
     * Copies the constructor arguments over the field initializers, so SearchParameters() yields
     * limit 20, offset 0, sortBy 0.
     */
    init {
        this.limit = limit
        this.offset = offset
        this.sortBy = sortBy
    }

    public final fun setOffset(i: Int) {
        offset = i
    }

    public final fun setSortBy(i: Int) {
        sortBy = i
    }

    public final fun setLimit(i: Int) {
        limit = i
    }

    public final fun getOffset(): Int {
        return offset
    }

    public final fun getSortBy(): Int {
        return sortBy
    }

    /**
     * With the defaults this gives SearchParameters(limit=20, offset=0, sortBy=0).
     */
    public override fun toString(): String {
        return StringBuilder().apply {
            append("SearchParameters(limit=")
            append(limit)
            append(", offset=")
            append(offset)
            append(", sortBy=")
            append(sortBy)
            append(')')
        }.toString()
    }

    /**
     * Depends only on the same three fields that equals compares.
     */
    public override fun hashCode(): Int {
        return IntHashing.combine(
            offset,
            limit.hashCode() * 31,
            31
        ) + sortBy.hashCode()
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (!(other is SearchParameters)) {
            return false
        }
        if (limit != other.limit) {
            return false
        }
        if (offset != other.offset) {
            return false
        }
        return sortBy == other.sortBy
    }
}

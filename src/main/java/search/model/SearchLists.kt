/*
 * Groups saved searches into two lists, subscriptions and history, both of SearchV8.
 */
package search.model

import com.google.gson.annotations.SerializedName

data class SearchLists(
        @SerializedName("subscriptions")
        val subscriptions: List<SearchV8>,
        @SerializedName("history")
        val history: List<SearchV8>
)

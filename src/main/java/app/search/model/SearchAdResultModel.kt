package app.search.model

import android.os.Bundle
import com.google.android.gms.ads.AdSize

/**
 * The ad requests of one page of search results: the masthead heading it, the inter-classified
 * ads among the listings and the native ads.
 */
class SearchAdResultModel(
    val mastheadAdRequestModel: MastheadAdRequestModel? = null,
    val interClassifiedAdsRequestModel: List<Any> = emptyList(),
    val nativeAds: List<Any> = emptyList(),
) {
    /** A masthead request: its ad unit, the sizes it accepts (first preferred) and its targeting. */
    class MastheadAdRequestModel(val adUnitId: String, val type: List<AdSize>, val adRequest: Bundle)
}

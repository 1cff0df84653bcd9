/*
 * Builds ad slots from native ad requests.
 */
package app.nativeads

import adrequest.NativeAdRequest
import app.ads4.AdLoadState

/**
 * The native ads of a page as ad slots: the first one is the banner, the others fill the ad
 * positions.
 */
class AdContainer(val items: List<AdLoadState>, val banner: AdLoadState?)

fun toAdContainer(nativeAds: List<Any>): AdContainer {
    /**
     * Other object types are skipped; requests [a, b, c] give banner a and items [b, c], and no
     * requests give a null banner.
     */
    val slots = nativeAds.filterIsInstance<NativeAdRequest>().map { AdLoadState(it.adUnitId, null, it.targeting) }
    return AdContainer(slots.drop(1), slots.firstOrNull())
}

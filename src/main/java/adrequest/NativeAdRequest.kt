/*
 * Describes a native ad request as an ad unit id, a targeting Bundle and a list of template ids,
 * with equals, hashCode and toString all built from those same three fields.
 */
package adrequest

import android.os.Bundle

class NativeAdRequest(
    val targeting: Bundle,
    override val adUnitId: String,
    val templateIds: List<String>
) : AdRequest() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NativeAdRequest) return false

        if (adUnitId != other.adUnitId) return false
        // Bundle does not override equals, so targeting matches only when both requests hold the
        // very same Bundle instance.
        if (targeting != other.targeting) return false
        if (templateIds != other.templateIds) return false

        return true
    }

    override fun hashCode(): Int {
        var result = adUnitId.hashCode()
        result = 31 * result + targeting.hashCode()
        result = 31 * result + templateIds.hashCode()
        return result
    }

    override fun toString(): String {
        return "NativeAdRequest(adUnitId=$adUnitId, targeting=$targeting, templateIds=$templateIds)"
    }
}

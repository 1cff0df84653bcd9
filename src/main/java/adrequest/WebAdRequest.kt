/*
 * Describes a web ad request by ad unit id, targeting Bundle, one ad size and a display mode;
 * equals, hashCode and toString all use the same four fields, so equal requests hash alike.
 */
package adrequest

import android.os.Bundle
import com.google.android.gms.ads.AdSize

class WebAdRequest(
    override val adUnitId: String,
    val targeting: Bundle,
    adSize: AdSize,
    val type: AdDisplayMode
) : AdRequest() {
    /**
     * The single constructor size is wrapped in a one-element list, so equality goes through
     * List.equals and from there through AdSize.equals.
     */
    val adSizes = listOf(adSize)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebAdRequest) return false

        if (adUnitId != other.adUnitId) return false
        if (targeting != other.targeting) return false
        if (adSizes != other.adSizes) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = adUnitId.hashCode()
        result = 31 * result + targeting.hashCode()
        result = 31 * result + adSizes.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebAdRequest(adUnitId=$adUnitId, targeting=$targeting, adSizes=$adSizes, type=$type)"
    }
}

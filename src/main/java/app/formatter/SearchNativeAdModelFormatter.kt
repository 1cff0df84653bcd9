/*
 * Copies the template id and assets into AdGifData and wraps impression and click recording as
 * lambdas that call back into the same template.
 */
package app.formatter

import app.ad.data.AdGifData
import com.google.android.gms.ads.formats.NativeCustomTemplateAd

/**
 * Builds the image ad of the search list from its native template: the image and the tracking
 * pixel assets, with the template's impression and click callbacks.
 */
class SearchNativeAdModelFormatter {
    /**
     * A missing image asset gives a null uri, and a missing pixel text falls back to an empty
     * string rather than null.
     */
    fun format(template: NativeCustomTemplateAd): AdGifData = AdGifData(
        template.customTemplateId,
        { template.recordImpression() },
        { assetName: String -> template.performClick(assetName) },
        template.getImage("Image")?.uri,
        template.getText("Pixel")?.toString() ?: ""
    )
}

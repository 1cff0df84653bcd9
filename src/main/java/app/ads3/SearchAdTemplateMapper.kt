/*
 * Maps a custom native ad template to the object shown in search results, picking the branch by
 * template id. The expert-eye id is built inline into an AdExpertEyeData, with callbacks that
 * record an impression or click a named asset; any other id goes to the native ad formatter.
 */
package app.ads3

import app.formatter.SearchNativeAdModelFormatter
import injector.DependencyInjector
import app.ad.data.AdExpertEyeData
import com.google.android.gms.ads.formats.NativeCustomTemplateAd
import io.reactivex.functions.Function

class SearchAdTemplateMapper(
    private val searchNativeAdModelFormatter: SearchNativeAdModelFormatter,
    private val searchExpertEyeDataFormatter: DependencyInjector
) : Function<NativeCustomTemplateAd, Any> {
    override fun apply(template: NativeCustomTemplateAd): Any {
        return when (template.customTemplateId) {
            "12065888" -> searchNativeAdModelFormatter.format(template)
            // Expert eye template: built from the template's text and image assets
            "12063707" -> AdExpertEyeData(
                template.customTemplateId,
                { template.recordImpression() },
                { assetName: String -> template.performClick(assetName) },
                template.getText("Contact")?.toString() ?: "",
                template.getText("Agence")?.toString() ?: "",
                template.getImage("Logo")?.drawable,
                template.getText("Description")?.toString() ?: "",
                template.getText("CTA")?.toString() ?: "",
                template.getText("PixelAgence")?.toString() ?: "",
                template.videoMediaView,
                template.videoController
            )
            else -> searchNativeAdModelFormatter.format(template)
        }
    }
}

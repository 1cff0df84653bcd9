/*
 * Turns one listing into the expert-eye ad of its detail page. ListingAnalyticsCallable builds the
 * request on subscription, the image request loader emits templates, and each template is mapped
 * on the main thread before it is written to the holder's listing content.
 */
package app.analytics

import app.ad.data.AdExpertEyeData
import app.imageloading.ImageRequestLoader
import app.listing5.Listing
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import viewstate.ListingContent
import viewstate.ViewStateHolder

/**
 * Loads the expert slot's native ad of a listing detail page: the request ListingAnalyticsCallable
 * builds, loaded by the ad loader; a loaded ad becomes the slot's content, no fill leaves it empty.
 */
class ListingAdLoader(@JvmField val imageRequestLoader: ImageRequestLoader) {

    /**
     * Missing text assets become empty strings and a missing logo becomes a null drawable.
     * Impression and click are wrapped as lambdas, so they run only when the view calls them.
     * Errors go to an empty handler, so a failed load leaves the content as it was, and disposing
     * the result stops further updates.
     */
    fun load(listing: Listing, viewStateHolder: ViewStateHolder): Disposable =
        Single.fromCallable(ListingAnalyticsCallable(this, listing))
            .flatMapObservable { imageRequestLoader.load(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .map { template ->
                ListingContent(AdExpertEyeData(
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
                ))
            }
            .subscribe({ viewStateHolder.listingContent.value = it }, { })
}

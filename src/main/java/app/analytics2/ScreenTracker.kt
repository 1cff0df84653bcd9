/*
 * Sends analytics events through AnalyticsService, moving the work onto the RxJava io scheduler.
 * Screen views get a screen name, a "/"-prefixed class, a platform and an environment-based
 * traffic type, written into the caller's own Bundle. trackScreenView and trackEvent return
 * Completables that do nothing until subscribed. The remaining methods subscribe immediately and
 * discard both completion and errors.
 */
package app.analytics2

import android.os.Bundle
import app.listing5.Listing
import app.storage.AnalyticsService
import com.valrolio.android.ValroLioApp
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import tracking.EmptyParameters

class ScreenTracker(
    val tracker: AnalyticsService,
) {
    fun trackScreenView(bundle: Bundle, screenName: String) =
        Single.just(bundle).subscribeOn(Schedulers.io()).flatMap { rsp ->
            rsp.putString(KEY_SCREEN_NAME, screenName)
            // For example, "classified_gallery" becomes "/classified_gallery".
            rsp.putString(KEY_SCREEN_CLASS, "/" + screenName)
            rsp.putString(KEY_PLATFORM, "app")
            // Only the PROD environment reports "prod-ga4"; every other environment reports
            // "uat-ga4".
            rsp.putString(KEY_TRAFFIC_TYPE, if (ValroLioApp.Environment.current() == ValroLioApp.Environment.PROD) "prod-ga4" else "uat-ga4")
            tracker.send(rsp, "screen_view")
        }.ignoreElement()

    fun trackEvent(bundle: Bundle, name: String) =
        Single.just(bundle).subscribeOn(Schedulers.io()).flatMap { rsp ->
            tracker.send(rsp, name)
        }.ignoreElement()

    /** The screen [screenName] was shown (no parameters). */
    fun trackView(screenName: String, parameters: EmptyParameters) {
        trackScreenView(Bundle(), screenName).subscribe({ }, { })
    }

    /** A listing was taken out of the favourites. */
    fun trackFavoriteRemove() {
        trackEvent(Bundle(), "remove_from_favorite").subscribe({ }, { })
    }

    /** The listing's photo and video gallery (slideshow) was shown. */
    fun trackEstateViewGallery(listing: Listing) {
        trackScreenView(ListingTracker.buildEstateBundle(listing), "classified_gallery").subscribe({ }, { })
    }
}

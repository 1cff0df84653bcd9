/*
 * Turns a NativeAdRequest into an Observable of custom-template native ads. It builds an
 * AdLoader.Builder for the request's ad unit, a PublisherAdRequest carrying the request's
 * targeting, and NativeAdOptions with default video options. It hands these and the template ids
 * to NativeAdLoader, then bounds the result with a timeout.
 */
package app.imageloading

import adloading.NativeAdLoader
import adrequest.NativeAdRequest
import android.app.Application
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeCustomTemplateAd
import com.google.android.gms.ads.formats.NativeAdOptions
import java.util.concurrent.TimeUnit

class ImageLoaderFactory(@JvmField val application: Application) : ImageRequestLoader {

    override fun load(request: NativeAdRequest): io.reactivex.Observable<NativeCustomTemplateAd> {
        val builder = AdLoader.Builder(application, request.adUnitId)
        val targetingBuilder = PublisherAdRequest.Builder()
        // Every key in the targeting Bundle is copied with getString, so a key holding a
        // non-string value is passed on as null.
        request.targeting.keySet().forEach { key -> targetingBuilder.addCustomTargeting(key, request.targeting.getString(key)) }
        val targeting = targetingBuilder.build()
        val videoOptions = VideoOptions.Builder().build()
        val optionsBuilder = NativeAdOptions.Builder()
        optionsBuilder.setVideoOptions(videoOptions)
        val options = optionsBuilder.build()
        val loader: io.reactivex.Observable<NativeCustomTemplateAd> = NativeAdLoader(request.templateIds, builder, targeting, options)
        // If the loader emits nothing within 20 seconds, the Observable fails with a
        // TimeoutException instead of waiting indefinitely.
        return loader.timeout(20L, TimeUnit.SECONDS)
    }

}

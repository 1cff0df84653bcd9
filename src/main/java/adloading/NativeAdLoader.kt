/*
 * Turns the ad SDK's callback-based loader into an RxJava Observable. Each subscription registers
 * every template id on the builder, sets the options and a failure listener, then builds a loader
 * and starts one load. A loaded ad is emitted and then completed, and a failed load becomes an
 * error.
 */
package adloading

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.NativeCustomTemplateAd
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

/**
 * Each subscription loads one native ad of the given templates with the builder, request and
 * options: it emits the loaded ad and completes, or fails with the SDK's error code.
 */
class NativeAdLoader(
    val templateIds: List<String>,
    val builder: AdLoader.Builder,
    val request: PublisherAdRequest,
    val options: NativeAdOptions
) : Observable<NativeCustomTemplateAd>() {

    override fun subscribeActual(observer: Observer<in NativeCustomTemplateAd>) {
        // Disposing only sets this flag: the load itself goes on, but its callbacks stop reaching
        // the observer.
        val disposable = Disposables.empty()
        observer.onSubscribe(disposable)
        // The builder is a property, so every subscription adds its registrations to the same
        // builder instance.
        templateIds.forEach { templateId ->
            builder.forCustomTemplateAd(templateId, { ad ->
                if (!disposable.isDisposed) {
                    observer.onNext(ad)
                    observer.onComplete()
                }
            }, null)
        }
        builder.withNativeAdOptions(options)
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                    if (!disposable.isDisposed) {
                        // The SDK's integer code survives only in the message text, e.g. "Native
                        // ad failed to load: 3".
                        observer.onError(IllegalStateException("Native ad failed to load: $errorCode"))
                    }
                }
            })
            .build()
            .loadAd(request)
    }
}

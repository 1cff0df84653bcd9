/*
 * One request yields an Observable of native template ads, the type SearchNativeAdModelFormatter
 * formats.
 */
package app.imageloading

import adrequest.NativeAdRequest
import com.google.android.gms.ads.formats.NativeCustomTemplateAd
import io.reactivex.Observable

/**
 * Loads the native ad of a request; the ad source of the ad slots subscribes to it.
 */
interface ImageRequestLoader {
    fun load(request: NativeAdRequest): Observable<NativeCustomTemplateAd>
}

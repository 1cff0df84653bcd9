package app.imageloading

import Bf.C_2
import adloading.NativeAdLoader
import adrequest.NativeAdRequest
import android.app.Application
import com.google.android.gms.ads.AdLoader as c_2
import com.google.android.gms.ads.doubleclick.PublisherAdRequest as d_2
import com.google.android.gms.ads.VideoOptions as o_2
import com.google.android.gms.ads.formats.NativeCustomTemplateAd as e_2

class ImageLoaderFactory(@JvmField val application: Application) : ImageRequestLoader {

    /**
     * Builds a native ad load for the request's ad unit, targeting and template ids, with default
     * video options.
     */
    override fun load(request: NativeAdRequest): C_2 {
        val builder = c_2.Builder(application, request.adUnitId)
        val targetingBuilder = d_2.Builder()
        targetingBuilder.a(request.targeting)
        val targeting = d_2(targetingBuilder)
        val videoOptions = o_2(o_2.Builder())
        val optionsBuilder = i6.d_2.a_2()
        optionsBuilder.e = videoOptions
        val options = i6.d_2(optionsBuilder)
        val loader: io.reactivex.Observable<e_2> = NativeAdLoader(request.templateIds, builder, targeting, options)
        // The load is started with a value of 20.
        return loader.n(20L)
    }

}

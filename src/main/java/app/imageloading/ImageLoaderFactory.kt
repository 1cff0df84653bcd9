package app.imageloading

import Bf.C_2
import adloading.NativeAdLoader
import adrequest.NativeAdRequest
import android.app.Application
import g6.c_2
import g6.d_2
import g6.o_2
import i6.e_2

class ImageLoaderFactory(@JvmField val application: Application) : ImageRequestLoader {

    /**
     * Builds a native ad load for the request's ad unit, targeting and template ids, with default
     * video options.
     */
    override fun load(request: NativeAdRequest): C_2 {
        val builder = c_2.a_2(application, request.adUnitId)
        val targetingBuilder = d_2.a_2()
        targetingBuilder.a(request.targeting)
        val targeting = d_2(targetingBuilder)
        val videoOptions = o_2(o_2.a_2())
        val optionsBuilder = i6.d_2.a_2()
        optionsBuilder.e = videoOptions
        val options = i6.d_2(optionsBuilder)
        val loader: of.l_2<e_2> = NativeAdLoader(request.templateIds, builder, targeting, options)
        // The load is started with a value of 20.
        return loader.n(20L)
    }

}

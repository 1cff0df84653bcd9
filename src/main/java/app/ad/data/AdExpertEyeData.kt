package app.ad.data

import android.graphics.drawable.Drawable
import app.lambdas.DispatchingLambda
import app.nativead.NativeAd
import disposal.DestroyCallback
import com.google.android.gms.ads.formats.MediaView as VideoMediaView
import com.google.android.gms.ads.VideoController

/**
 * Native ad payload carrying both video media and agency details; equality compares every field,
 * callbacks included.
 */
data class AdExpertEyeData(
    val templateId: String,
    val performClick: DispatchingLambda,
    val destroy: DestroyCallback,
    val contact: String,
    val agency: String,
    val logo: Drawable?,
    val description: String,
    val cta: String,
    val agencyPixel: String,
    val videoMediaView: VideoMediaView,
    val videoController: VideoController
) : NativeAd

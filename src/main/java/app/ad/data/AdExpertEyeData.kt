/*
 * Carries one native ad's content for display: sponsor contact, agency, logo, description, call to
 * action, agency pixel, and the video view with its controller, plus impression and click
 * callbacks.
 */
package app.ad.data

import android.graphics.drawable.Drawable
import app.nativead.NativeAd
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.VideoController

data class AdExpertEyeData(
    val templateId: String,
    val recordImpression: () -> Unit,
    @JvmField val onClick: (String) -> Unit,
    val contact: String,
    val agency: String,
    val logo: Drawable?,
    val description: String,
    val cta: String,
    val agencyPixel: String,
    val videoMediaView: MediaView,
    val videoController: VideoController
) : NativeAd

/*
 * Carries a native ad shown as an image, with its pixel and impression and click callbacks.
 */
package app.ad.data

import android.net.Uri
import app.nativead.NativeAd

data class AdGifData(
    val templateId: String,
    val recordImpression: () -> Unit,
    @JvmField val onClick: (String) -> Unit,
    val image: Uri?,
    val pixel: String
) : NativeAd

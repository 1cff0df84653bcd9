package app.ad.data

import android.net.Uri
import app.callbacks2.ActionHandler
import app.nativead.NativeAd
import teardown.DestroyHandler

/**
 * Image ad payload; a null image is allowed, so renderers must handle a missing Uri.
 */
data class AdGifData(
    val templateId: String,
    val performClick: ActionHandler,
    val destroy: DestroyHandler,
    val image: Uri?,
    val pixel: String
) : NativeAd

/*
 * Hooks into a Glide request. On success it passes the drawable's intrinsic width and height to
 * onTargetSizeKnown, and only after that calls onImageReady.
 */
package app.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Tells the loaded image's size, then that it is ready; Glide still sets the image itself. A
 * failed load tells nothing.
 */
class ImageSizeListener(
    val onImageReady: () -> Unit,
    val onTargetSizeKnown: (Int, Int) -> Unit
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // Returning false lets Glide go on to the target, so any error drawable set on the request
        // still shows.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // These sizes are -1 for a drawable with no natural size, such as a plain colour.
        onTargetSizeKnown(resource.intrinsicWidth, resource.intrinsicHeight)
        onImageReady()
        return false
    }
}

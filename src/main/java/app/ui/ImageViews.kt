package app.ui

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads the picture at the given url into this view.
 */
fun ImageView.loadImage(url: String) {
    Glide.with(this).load(url).into(this)
}

/*
 * Glide extensions for image views: Glide.with(view) ties each load to the view's lifecycle, and
 * into(view) replaces any earlier load on the same view.
 */
package app.ui

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.valrolio.android.R

/**
 * Loads the picture at the given url into this view.
 */
fun ImageView.loadImage(url: String) {
    Glide.with(this).load(url).into(this)
}

/**
 * Loads the picture at the given url into this view, with the listing picture placeholder shown
 * while it loads and when it fails.
 */
fun ImageView.loadImageWithPlaceholder(url: String) {
    Glide.with(this).load(url)
        .placeholder(R.drawable.listing_picture_placeholder)
        .error(R.drawable.listing_picture_placeholder)
        .into(this)
}

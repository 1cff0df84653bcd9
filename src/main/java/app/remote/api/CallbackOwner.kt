/*
 * Shares one player slot for the app; null means that no player is held.
 */
package app.remote.api

import com.google.android.exoplayer2.ExoPlayer

/**
 * Resolved through ServiceLocator (resolveCallbackOwner): holds the slideshow's video player, one
 * for the app, so that the video page's pause reaches it (SlideShowVideoItem builds and releases it).
 */
interface CallbackOwner {
    var player: ExoPlayer?
}

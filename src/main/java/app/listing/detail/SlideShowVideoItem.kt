/*
 * Plays a listing's video inside the slideshow through an ExoPlayer kept in the player holder
 * rather than in this item. preparePlayer reuses that player or creates it, binds it to the view
 * and loads the url. releasePlayer frees whatever player the holder has and clears the holder's
 * reference.
 */
package app.listing.detail

import android.net.Uri
import app.service.ServiceLocator
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView

/**
 * The listing's video as a slideshow page (PlayerFragment). Its one player is held by the IoC
 * player holder (ServiceLocator.resolveCallbackOwner), where the fragment's onPause pauses it.
 */
class SlideShowVideoItem(
        url: String = "",
        priority: Int = 0) : UrlActionItem(url, priority) {

    /** Whether the video asks for full screen (landscape); PlayerFragment applies it. */
    var shouldBeInFullScreen: Boolean = false

    /**
     * Shows [url] in [playerView], building the player when the holder has none; playback starts
     * from the view's controls.
     */
    fun preparePlayer(playerView: PlayerView, url: String) {
        val holder = ServiceLocator.resolveCallbackOwner()
        // Reuses the holder's player when there is one; otherwise builds one with the view's
        // context and stores it in the holder before use.
        val player = holder.player ?: ExoPlayer.Builder(playerView.context).build().also { holder.player = it }
        playerView.player = player
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
        // prepare loads the media without starting it, since nothing here sets playWhenReady.
        player.prepare()
    }

    /** Releases the held player, if any; the next preparePlayer builds a new one. */
    fun releasePlayer() {
        val holder = ServiceLocator.resolveCallbackOwner()
        holder.player?.release()
        // A released ExoPlayer cannot be used again, so the reference is dropped.
        holder.player = null
    }
}

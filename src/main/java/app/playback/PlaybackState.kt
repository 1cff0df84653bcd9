/*
 * Exposes the playback parameters that a queued listener event delivers.
 */
package app.playback

import com.google.android.exoplayer2.PlaybackParameters

/**
 * The player state a queued listener event reads; [info] is what the event hands to the listener.
 */
interface PlaybackState {
    val info: PlaybackParameters
}

/*
 * Reads come through the Flowable of changes and writes go through setEnabled; the interface
 * itself holds no state.
 */
package config

import io.reactivex.Flowable

/**
 * A push setting that can be switched on and off at run time, with the stream of its changes.
 * app.channel.ChannelRegistrar subscribes to changes and sets it back through setEnabled.
 */
interface RuntimeConfigSource {

    /** Emits the enabled state each time it changes. */
    fun changes(): Flowable<Boolean>

    fun setEnabled(enabled: Boolean)
}

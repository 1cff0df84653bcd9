/*
 * Republishes each updated channel ID through the holder's subject, which must be an EventSubject
 * or the cast throws.
 */
package app.push

import channel.ChannelEventHolder
import listeners.ChannelIdListener
import subjects.EventSubject

internal class ChannelIdObserver(private val holder: ChannelEventHolder) : ChannelIdListener {
    override fun onChannelIdUpdated(newChannelId: String) {
        (holder.subject as EventSubject).publish(newChannelId)
    }
}

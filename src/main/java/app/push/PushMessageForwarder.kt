/*
 * Forwards each received push, with its notification-posted flag, to the holder's subject as a
 * PushMessageData.
 */
package app.push

import com.urbanairship.push.PushMessage
import notifications.PushEventHolder
import receivers.PushReceivedListener
import subjects.EventSubject

class PushMessageForwarder(private val holder: PushEventHolder) : PushReceivedListener {
    /**
     * The cast throws ClassCastException if the holder's subject is not an EventSubject.
     */
    override fun onPushReceived(message: PushMessage, notificationPosted: Boolean) {
        (holder.subject as EventSubject).publish(PushMessageData(message, notificationPosted))
    } }

/*
 * Pairs a received push message with whether a notification was posted.
 */
package app.push

import com.urbanairship.push.PushMessage

data class PushMessageData(
        val message: PushMessage,
        val notificationPosted: Boolean)

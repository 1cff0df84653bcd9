/*
 * Carries a push message's id, criteria and content so that whatever receives a Bitmap can hand
 * them, with that image, to PushMessagingService.showNotification.
 */
package app.remote.api

import android.graphics.Bitmap
import com.valrolio.android.services.PushMessagingService
import push.PushMessage as PushNotification
import search.criteria.SearchCriteria

class NotificationImageCallback(
        private val service: PushMessagingService,
        private val messageId: String,
        private val listing: SearchCriteria,
        private val notification: PushNotification
) : (Bitmap) -> Unit {
    override fun invoke(notificationImage: Bitmap) {
        service.showNotification(messageId, listing, notification, notificationImage)
    }
}

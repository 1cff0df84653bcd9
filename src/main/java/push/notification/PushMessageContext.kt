/*
 * Carries a push message with the application context and a notification builder that stays null
 * until assigned.
 */
package push.notification

import android.content.Context
import androidx.core.app.NotificationCompat.Builder
import com.urbanairship.push.PushMessage

public class PushMessageContext(
  context: Context,
  val message: PushMessage
) {
  val context: Context = context.applicationContext

  var builder: Builder? = null
}

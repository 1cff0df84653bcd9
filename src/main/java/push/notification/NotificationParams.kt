/*
 * Mutable notification settings: the icon defaults to the application's declared icon and both
 * counters start at zero.
 */
package push.notification

import android.content.Context

public class NotificationParams(
  val context: Context,
  val arguments: PushArguments
) {
  var iconResId: Int = context.applicationInfo.icon

  var channelFlags: Int = 0
  var pendingCount: Int = 0
}

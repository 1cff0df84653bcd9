/*
 * Pairs push arguments with the application context derived from the given context.
 */
package push.notification

import android.content.Context

public class NotificationArguments(
  context: Context,
  public val arguments: PushArguments
) {
  public val context: Context = context.applicationContext
}

package pushlaunch

import android.content.Context

/**
 * The context the start links open their screens from (the application's).
 */
class ContextHolder(val context: Context)

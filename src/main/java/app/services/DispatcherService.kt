package app.services

import android.os.Handler

/**
 * Holds a handler on the thread it dispatches to.
 */
class DispatcherService(val handler: Handler)

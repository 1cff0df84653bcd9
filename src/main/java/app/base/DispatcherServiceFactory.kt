/*
 * Factory that gives each DispatcherService a Handler on the main looper, so anything posted to
 * that handler runs on the main thread.
 */
package app.base

import android.os.Handler
import android.os.Looper
import app.services.DispatcherService

object DispatcherServiceFactory : () -> Any {
    /**
     * Builds a new DispatcherService on the main thread on every call.
     */
    override fun invoke(): Any = DispatcherService(Handler(Looper.getMainLooper()))
}

/*
 * Groups the Context with the network and activity monitors a display adapter uses, plus a mutable
 * map for tracking pending displays.
 */
package app.inapp.display

import android.content.Context
import app.lifecycle.ActivityMonitor
import app.network.NetworkMonitor

internal class DisplayAdapterContext(
        public val context: Context,
        public val assetLoader: NetworkMonitor,
        public val actionHandler: ActivityMonitor
) {
    public val pendingDisplays = mutableMapOf<Any, Any>()
}

/*
 * Listens for connectivity broadcasts between start and stop and maps each one to a NetworkState
 * passed to h. start must come before stop, because unregistering a receiver that was never
 * registered throws IllegalArgumentException.
 */
package app.core2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo

class NetworkMonitor(private val context: Context) : androidx.lifecycle.w_2<NetworkState>(), NetworkObserver {
    override fun start() {
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun stop() {
        context.unregisterReceiver(receiver)
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.extras != null) {
                val ni = intent.extras!!.get(ConnectivityManager.EXTRA_NETWORK_INFO) as NetworkInfo
                if (!ni.isConnectedOrConnecting) {
                    h(NetworkState(0))
                    return
                }
                // Mobile and Wi-Fi both yield NetworkState(1). A connected network of any other
                // type produces no call, and a broadcast without extras is ignored.
                when (ni.type) {
                    ConnectivityManager.TYPE_MOBILE -> h(NetworkState(1))
                    ConnectivityManager.TYPE_WIFI -> h(NetworkState(1))
                }
            }
        }
    }
}

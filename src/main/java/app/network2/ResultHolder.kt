/*
 * Answers device and connectivity queries on demand for a feature toggle. Each value is read fresh
 * from the current context, or from the application context when there is none. Nothing is cached
 * except the flag set through setEnabled, which isReady reports.
 */
package app.network2

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import app.core2.FeatureToggle
import app.ioc.ServiceResolver
import device.DeviceType

internal class ResultHolder : FeatureToggle {

    private var tabletOverride = false

    override val isAvailable: Boolean
        get() {
            val context = ServiceResolver.getInstance().currentContext() ?: ServiceResolver.getInstance().appContext()
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = cm.activeNetworkInfo
            // A missing active network counts as unavailable; a connection still being set up
            // counts as available.
            return networkInfo?.isConnectedOrConnecting == true
        }

    override val isReady: Boolean
        get() = tabletOverride

    override val isVisible: Boolean
        get() {
            val context = ServiceResolver.getInstance().currentContext() ?: ServiceResolver.getInstance().appContext()
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // An absent, locked or otherwise not-ready SIM reports false.
            return tm.simState == TelephonyManager.SIM_STATE_READY
        }

    override val isDismissed: Boolean
        get() = settings == DeviceType.TABLET

    override val settings: DeviceType
        get() {
            val context = ServiceResolver.getInstance().currentContext() ?: ServiceResolver.getInstance().appContext()
            return if (context.resources.getBoolean(R.bool.isTablet))
                DeviceType.TABLET
            else
                DeviceType.PHONE
        }

    override fun setEnabled(enabled: Boolean) {
        tabletOverride = enabled
    }
}

/*
 * Dispatches a one-argument call by kind, casting the captured target and the argument to the
 * types that kind needs.
 */
package app.dispatch

import app.remote.api.DeviceApi

/**
 * Single-argument callback whose behaviour is chosen by [kind]; [target] is the captured value.
 * Only the kind the app builds is here: 9 (SplashViewModel, FCM token task).
 */
class DeviceCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : (Any?) -> Any? {

    /**
     * Any kind but 9 throws IllegalArgumentException; for 9 the registration's own result is
     * dropped and Unit returned.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        9 -> {
            // The token of the completed FCM task is registered with the backend.
            (target as DeviceApi).registerDevice(p1 as String)
            Unit
        }
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}

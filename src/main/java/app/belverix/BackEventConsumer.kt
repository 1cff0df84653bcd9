/*
 * A single-argument callback whose kind chooses one of two jobs. Kind 0 forwards back-gesture
 * progress to a callback of the BackDispatcher in target. Any other kind stores a copy of the
 * incoming Configuration in the l0_2 held by target, so later changes to the passed object do not
 * reach the stored value.
 */
package app.belverix

import L.l0_2
import android.content.res.Configuration

class BackEventConsumer(@JvmField val kind: Int, @JvmField val target: Any?) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                val progress = input as BackEvent
                // Access dispatcher via the target
                val dispatcher = target as BackDispatcher
                // Prefers the callback already handling the gesture, otherwise the last enabled
                // one in the list. When neither exists, the progress event is dropped.
                val onBackCallback = dispatcher.inProgressCallback ?: dispatcher.callbacks.findLast { it.isEnabled }
                onBackCallback?.handleOnBackProgressed(progress)
            }
            else -> {
                // Copy the new configuration into the target state
                val newConfig = Configuration(input as Configuration)
                (target as l0_2<Any?>).value = newConfig
            }
        }
    }
}

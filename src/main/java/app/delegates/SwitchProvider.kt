/*
 * Returns one value chosen by id: a message string, a value read from Airship, or a new dependency
 * or module object.
 */
package app.delegates

import com.urbanairship.Airship
import dependencies.AppDependency
import functions.Function0
import modules.AppModule

/**
 * Single provider that returns a different value depending on [id].
 */
class SwitchProvider(@JvmField val id: Int) : Function0 {

    override fun invoke(): Any? {
        return when (id) {
            0 -> "Failed to parse experiments from remoteData payload"
            1 -> Airship.n().j
            2 -> "Current display time is less than start time."
            3 -> "Config disabled, skipping upload."
            4 -> "failed to update constraints"
            // Each call creates a fresh instance; any id outside 0..5, negatives included, yields
            // AppModule.
            5 -> AppDependency()
            else -> AppModule()
        }
    }
}

/*
 * Supplies a value chosen by production: fixed log messages for cases 0, 3, 5 and 6, Unit for 4,
 * and a looked-up or newly built object otherwise.
 */
package app.dispatch

import app.defaults.Defaults
import app.onboarding.OnBoardingNavigator
import com.urbanairship.Airship

class Marker(val production: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (production) {
        0 -> "Failed to display message"
        1 -> Airship.n().permissionsManager
        2 -> Defaults.value
        3 -> "Failed to write cached asset metadata to parcel!"
        4 -> Unit
        5 -> "Failed to prepare actions"
        6 -> "Ignoring Email registration while contacts are disabled."
        else -> OnBoardingNavigator(0)
    }
}

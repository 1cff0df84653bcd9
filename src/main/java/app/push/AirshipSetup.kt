package app.push

import airship.AirshipInstance
import com.urbanairship.Airship
import com.urbanairship.f_2

internal class AirshipSetup {
    lateinit var airship: AirshipInstance

    /**
     * Reading the lateinit property throws before any settings are changed if unset.
     */
    fun configure() {
        // Fails early when the instance has not been injected
        airship

        var settings: f_2 = Airship.n().d()
        settings.a(f_2.a_2.j)
        settings.b(f_2.a_2.b, f_2.a_2.d)
    }
}

/*
 * Builds the security registration request config: register and challenge endpoints under the base
 * URL, a device id read from a new RemoteConfigInitializer, the app name string and the device
 * environment.
 */
package app.di8

import app.actions.ResourceStrings
import app.remote.api.RemoteConfigInitializer
import app.di6.JsonProvider
import app.auth2.AuthEnvironment as DeviceId
import deviceinfo.DeviceIdProvider
import app.auth3.TokenRequestConfig as SecurityRegistration
import security.deviceId
import dagger.internal.Factory
import javax.inject.Provider
import com.valrolio.android.R

class SecurityRegistrationProvider(
    module: AppBindings,
    val stringProvider: Provider<ResourceStrings>,
    jsonProvider: JsonProvider,
    val baseUrlProvider: BaseUrlProvider,
    val deviceIdProvider: DeviceIdProvider
) : Factory<SecurityRegistration> {

    override fun get(): SecurityRegistration {
        val strings = stringProvider.get()
        val init = RemoteConfigInitializer()
        // Both endpoints append a path after a slash, so the base URL must yield a String with no
        // trailing slash.
        val url = baseUrlProvider.get() as String
        val deviceId = deviceIdProvider.get() as DeviceId

        return SecurityRegistration(
            "$url/api/security/register",
            "$url/api/security/challenge",
            init.deviceId,
            strings.getString(R.string.app_name),
            deviceId
        )
    }
}

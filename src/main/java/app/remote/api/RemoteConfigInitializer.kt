/*
 * Configures Firebase Remote Config on construction: at most one fetch per hour (3600 s), XML
 * defaults as fallback, and an initial fetch whose result is only logged.
 */
package app.remote.api

import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.valrolio.android.R

class RemoteConfigInitializer {

    @JvmField
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    val tag = "Saucisse"

    init {

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()

        remoteConfig.setConfigSettingsAsync(configSettings)

        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // fetch() only downloads values; they take effect after an activation, which is not done
        // here.
        remoteConfig.fetch().addOnCompleteListener { task ->
            Log.d(tag, "Config params fetched: ${task.isSuccessful}")
        }

    }

}

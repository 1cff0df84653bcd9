/*
 * Wraps one private SharedPreferences file, named by PREFERENCES_NAME, for boolean reads and
 * writes.
 */
package preferences

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * The push client's stored values, in the Application's SharedPreferences.
 */
class AirshipPreferenceStore(application: Application) {
    val preferences: SharedPreferences =
        application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getBoolean already sees the new value.
        preferences.edit().putBoolean(key, value).apply()
    }

    companion object {
        const val PREFERENCES_NAME = "gsl_airship_client"
    }
}

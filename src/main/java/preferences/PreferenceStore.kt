package preferences

import android.content.SharedPreferences

/**
 * A store of the app's settings, read through its SharedPreferences.
 */
class PreferenceStore(val preferences: SharedPreferences)

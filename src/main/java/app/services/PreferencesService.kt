package app.services

import android.content.SharedPreferences

/**
 * Holds the shared preferences it reads and writes.
 */
class PreferencesService(val preferences: SharedPreferences)

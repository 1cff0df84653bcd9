/*
 * Reads and writes app settings in the private SharedPreferences file "SLPrefs", looking it up
 * again on every call. Writes use apply, so later reads see the new value at once while the disk
 * write happens in the background.
 */
package app.core2

import android.content.SharedPreferences
import app.services.AppContextProvider
import com.jallalor.core.ioc.IoC

class PrefsStore : PreferenceStorage {
    private fun getPrefs(): SharedPreferences {
        val context = IoC.resolve<AppContextProvider>().provideContext()
        val prefs = context.getSharedPreferences("SLPrefs", 0)
        return prefs
    }

    override fun contains2(s: String?): Boolean {
        val prefs = getPrefs()
        // Despite the name, this returns the stored boolean, so a key saved as false reads the
        // same as a missing one.
        return prefs.getBoolean(s, false)
    }

    override fun getLong2(key: String): Long {
        val prefs = getPrefs()
        val value = prefs.getLong(key, 0L)
        return value
    }

    override fun getString3(s: String?): String {
        val prefs = getPrefs()
        var value = prefs.getString(s, "").toString()
        return value
    }

    /**
     * Returns true when an AuthenticationToken key exists, whatever its value.
     */
    override fun isFirstRun(): Boolean {
        val prefs = getPrefs()
        val key = "AuthenticationToken"
        return prefs.contains(key)
    }

    override fun putBoolean(s: String?, b: Boolean) {
        val prefs = getPrefs()
        prefs.edit().putBoolean(s, b).apply()
    }

    override fun putLong(l: Long, key: String) {
        val prefs = getPrefs()
        prefs.edit().putLong(key, l).apply()
    }

    override fun putString(key: String?, value: String?) {
        val prefs = getPrefs()
        prefs.edit().putString(key, value).apply()
    }

    override fun getVersion(): Int {
        val prefs = getPrefs()
        // The version number shares the KEY_PREFS_DEVICE_ID int key with setVersion and reads 0
        // until it is set.
        return prefs.getInt("KEY_PREFS_DEVICE_ID", 0)
    }

    override fun setVersion(i: Int) {
        val prefs = getPrefs()
        prefs.edit().putInt("KEY_PREFS_DEVICE_ID", i).apply()
    }
}

/*
 * A process-wide singleton over the SharedPreferences file named AppSettings.
 */
package settings

import android.content.SharedPreferences
import app.services.AppContextProvider
import com.jallalor.core.ioc.IoC

/**
 * The app's own flags kept across launches in its private preferences.
 */
class AppSettings private constructor() {

  /**
   * The context is resolved through IoC on each access, so AppContextProvider must be registered
   * before the first read or write. Mode 0 is MODE_PRIVATE.
   */
  private val preferences: SharedPreferences
    get() = IoC.resolve<AppContextProvider>().provideContext().getSharedPreferences("AppSettings", 0)

  // Set once the onboarding has been shown on a first launch.
  var isOnBoardingShown: Boolean
    get() = preferences.getBoolean("isOnBoardingShown", false)
    set(value) = preferences.edit().putBoolean("isOnBoardingShown", value).apply()

  companion object {
    private val instance = AppSettings()

    @JvmStatic
    fun getInstance(): AppSettings = instance
  }
}

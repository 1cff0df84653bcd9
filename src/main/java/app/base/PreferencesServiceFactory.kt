/*
 * Factory that opens the default shared preferences of the provided context and wraps them in a
 * PreferencesService, resolving the provider again on each call.
 */
package app.base

import androidx.preference.PreferenceManager
import app.services.AppContextProvider
import app.services.PreferencesService
import com.jallalor.core.ioc.IoC

object PreferencesServiceFactory : () -> Any {
    /**
     * Builds a PreferencesService on the application's default shared preferences.
     */
    override fun invoke(): Any = PreferencesService(PreferenceManager.getDefaultSharedPreferences(IoC.resolve<AppContextProvider>().provideContext()))
}

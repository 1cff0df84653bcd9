/*
 * Exposes a static lookup that returns the PreferenceStorage registered in the IoC container.
 */
package app.di8

import com.jallalor.core.ioc.IoC
import app.core2.PreferenceStorage
import settings.ThemeSettings
import dagger.internal.Factory

abstract class ResolverProvider : Factory<PreferenceStorage> {
    companion object {
        @JvmStatic
        fun resolve(module: ThemeSettings): PreferenceStorage {
            return IoC.resolve<PreferenceStorage>()
        }
    }
}

/*
 * Supplies the ApplicationDatabase to Dagger by looking it up in the IoC container rather than
 * constructing it.
 */
package app.di8

import com.valrolio.android.database.ApplicationDatabase
import com.jallalor.core.ioc.IoC
import dagger.internal.Factory
import settings.ThemeSettings

class ApplicationDatabaseProvider(val module: ThemeSettings) : Factory<ApplicationDatabase> {
    override fun get(): ApplicationDatabase {
        return resolve(module)
    }

    companion object {
        /**
         * Static so callers can resolve without a provider instance; get delegates here.
         */
        @JvmStatic
        fun resolve(module: ThemeSettings): ApplicationDatabase {
            return IoC.resolve<ApplicationDatabase>()
        }
    }
}

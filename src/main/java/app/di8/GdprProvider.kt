/*
 * Hands Dagger the ConfigRepository registered in the IoC container on each get.
 */
package app.di8

import com.jallalor.core.ioc.IoC
import consent.ConfigRepository
import dagger.internal.Factory

class GdprProvider : Factory<ConfigRepository> {

    override fun get(): ConfigRepository {
        return IoC.resolve<ConfigRepository>()
    }
}

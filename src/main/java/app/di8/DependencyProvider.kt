package app.di8

import app.storage.AnalyticsService
import com.jallalor.core.ioc.IoC
import dagger.internal.Factory

/**
 * Resolves the AnalyticsService registered in the IoC container.
 */
class DependencyProvider : Factory<AnalyticsService> {
    /**
     * Each call asks the container again, so the lifetime of the service is set by the IoC
     * registration.
     */
    override fun get(): AnalyticsService  {
        return IoC.resolve<AnalyticsService>()
    }
}

/*
 * Factory that wraps the provided context's Resources in a ResourcesService, resolving the
 * provider from IoC at each call.
 */
package app.base

import app.services.AppContextProvider
import app.services.ResourcesService
import com.jallalor.core.ioc.IoC

object ResourcesServiceFactory : () -> Any {
    /**
     * Builds a ResourcesService on the application's resources.
     */
    override fun invoke(): Any = ResourcesService(IoC.resolve<AppContextProvider>().provideContext().resources)
}

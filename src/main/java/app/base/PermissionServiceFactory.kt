/*
 * Factory that builds a PermissionService on the context provider that IoC resolves at each call.
 */
package app.base

import app.services.AppContextProvider
import app.services.PermissionService
import com.jallalor.core.ioc.IoC

object PermissionServiceFactory : () -> Any {
    /**
     * Builds a PermissionService on the registered context provider.
     */
    override fun invoke(): Any = PermissionService(IoC.resolve<AppContextProvider>())
}

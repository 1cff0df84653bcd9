/*
 * Factory that builds a ShareService on the context provider resolved from IoC.
 */
package app.base

import app.services.AppContextProvider
import com.jallalor.core.ioc.IoC

object ShareServiceFactory : () -> Any {
    /**
     * Builds a ShareService on the registered context provider.
     */
    override fun invoke(): Any = ShareService(IoC.resolve<AppContextProvider>())
}

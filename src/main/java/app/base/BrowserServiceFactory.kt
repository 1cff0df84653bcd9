/*
 * Factory that resolves the context provider from IoC at each call and builds a BrowserService on
 * it.
 */
package app.base

import app.services.AppContextProvider
import com.jallalor.core.ioc.IoC

object BrowserServiceFactory : () -> Any {
    /**
     * Builds a BrowserService on the registered context provider.
     */
    override fun invoke(): Any = BrowserService(IoC.resolve<AppContextProvider>())
}

/*
 * Factory that builds a DialogService on the context provider that IoC resolves when the factory
 * is called.
 */
package app.base

import app.services.AppContextProvider
import app.services.DialogService
import com.jallalor.core.ioc.IoC

object DialogServiceFactory : () -> Any {
    /**
     * Builds a DialogService on the registered context provider.
     */
    override fun invoke(): Any = DialogService(IoC.resolve<AppContextProvider>())
}

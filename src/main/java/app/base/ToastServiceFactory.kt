/*
 * Factory that builds a ToastService on the context given by the IoC context provider.
 */
package app.base

import app.services.AppContextProvider
import app.services.ToastService
import com.jallalor.core.ioc.IoC

object ToastServiceFactory : () -> Any {
    /**
     * Builds a new ToastService on the application context on every call.
     */
    override fun invoke(): Any = ToastService(IoC.resolve<AppContextProvider>().provideContext())
}

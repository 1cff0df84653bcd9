/*
 * Factory that, at each call, resolves the context provider from IoC, fetches the system
 * connectivity manager from its context and wraps it in a ConnectivityService.
 */
package app.base

import android.content.Context
import android.net.ConnectivityManager
import app.services.AppContextProvider
import app.services.ConnectivityService
import com.jallalor.core.ioc.IoC

object ConnectivityServiceFactory : () -> Any {
    /**
     * Builds a ConnectivityService on the system connectivity manager.
     */
    override fun invoke(): Any = ConnectivityService(IoC.resolve<AppContextProvider>().provideContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
}

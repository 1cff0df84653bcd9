/*
 * Factory that, at each call, resolves the context provider from IoC, fetches the system input
 * method manager from its context and wraps it in a KeyboardService.
 */
package app.base

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.services.AppContextProvider
import app.services.KeyboardService
import com.jallalor.core.ioc.IoC

object KeyboardServiceFactory : () -> Any {
    /**
     * Builds a KeyboardService on the system input method manager.
     */
    override fun invoke(): Any = KeyboardService(IoC.resolve<AppContextProvider>().provideContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
}

/*
 * Factory that, at each call, resolves the context provider from IoC, fetches the system clipboard
 * manager from its context and wraps it in a ClipboardService.
 */
package app.base

import android.content.ClipboardManager
import android.content.Context
import app.services.AppContextProvider
import app.services.ClipboardService
import com.jallalor.core.ioc.IoC

object ClipboardServiceFactory : () -> Any {
    /**
     * Builds a ClipboardService on the system clipboard manager.
     */
    override fun invoke(): Any = ClipboardService(IoC.resolve<AppContextProvider>().provideContext()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
}

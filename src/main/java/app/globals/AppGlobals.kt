/*
 * Static access points: the default message bus, and a context looked up through the IoC container
 * on every call.
 */
package app.globals

import android.content.Context
import app.actions.ResourceStrings
import com.jallalor.core.ioc.IoC
import events.MessageBus

/**
 * The app's message bus and its context, for code that has neither at hand.
 */
object AppGlobals {

    @JvmStatic
    fun eventBus(): MessageBus = MessageBus.getDefault()

    /** The context the registered resource strings read from (the application's). */
    @JvmStatic
    fun contextHolder(): ContextHolder = ContextHolder(IoC.resolve<ResourceStrings>().context)

    /**
     * Wraps the context fixed at construction; each contextHolder call makes a new holder.
     */
    class ContextHolder(private val context: Context) {
        fun context(): Context = context
    }
}

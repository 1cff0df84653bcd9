/*
 * Static lookups of the search results screen's services. The bus and the account are resolved
 * anew on each call, and CountUpdater queues work for the main thread.
 */
package app.components

import android.os.Handler
import android.os.Looper
import app.remote.api.AccountService
import com.jallalor.core.ioc.IoC
import events.MessageBus
import events.resolveMessageBus

/**
 * Lookups of the search results screen's shared services. Nothing is cached.
 */
object AppComponents {

    /** The app's message bus. */
    @JvmStatic
    fun resolveEventBus(): MessageBus = resolveMessageBus()

    /** The account the requests are made for; throws IoC.ResolveException when none is registered. */
    @JvmStatic
    fun resolveAccount(): AccountService = IoC.resolve()

    /** Where result count updates are queued: each one added runs next on the main thread. */
    @JvmStatic
    fun resolveCountUpdater(): CountUpdater = CountUpdater

    object CountUpdater {
        /**
         * Bound to the main looper, so updates added from any thread run on the main thread, in
         * the order they were added.
         */
        private val handler = Handler(Looper.getMainLooper())

        fun add(update: Runnable) {
            handler.post(update)
        }
    }
}

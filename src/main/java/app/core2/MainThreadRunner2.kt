/*
 * Runs a callback on the main thread. It runs inline when the caller is already on the main looper
 * or on MainThread.thread, and otherwise posts it to MainThread.handler.
 */
package app.core2

import android.content.Context
import android.os.Looper
import app.ioc.ServiceResolver

class  MainThreadRunner2() : MainThreadRunner {
    override fun runOnMain(callback: () -> Unit) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            callback()
        } else {
            // The resolved context only serves as the receiver of the action, and the callback
            // itself ignores it.
            val context = ServiceResolver.resolveActivityLifecycleService().getContext()
            val action: Context.() -> Unit = { callback() }
            // Run directly when already on the helper's main thread, otherwise post it there
            if (MainThread.thread == Thread.currentThread()) {
                context.action()
            } else {
                MainThread.handler.post { context.action() }
            }
        }
    }
}

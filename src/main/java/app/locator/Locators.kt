/*
 * Main-thread dispatch with one shared UiDispatcher.
 */
package app.locator

import android.os.Handler
import android.os.Looper
import events.MessageBus

/**
 * Runs tasks on the main thread: at once when already there, else posted to the main looper.
 */
class UiDispatcher {

    private val handler = Handler(Looper.getMainLooper())

    fun dispatch(task: () -> Unit) {
        // On the main thread the task runs synchronously, ahead of tasks already posted to the
        // looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task()
        } else {
            handler.post { task() }
        }
    }
}

/**
 * lazy is synchronized by default, so all threads get one dispatcher.
 */
private val dispatcher by lazy { UiDispatcher() }

fun uiDispatcher(): UiDispatcher = dispatcher

/** The app's message bus, the one ServiceResolver.messageBus() hands out. */
fun eventBus(): MessageBus = MessageBus.getDefault()

/*
 * Adapts a DisplayCallbacks delegate to LayoutDisplayer. display records a DisplayEvent, runs a
 * PausableTimer tied to activity monitoring around the delegate's work, and suspends until a
 * CustomDisplayResolution arrives, which it maps to a MessageBus value. For Dismissible delegates
 * the only way back is a callback stored in DisplayHandle's shared registry under a fresh UUID
 * key; the delegate receives only the handle, and the coroutine stays suspended until that
 * registry entry is invoked.
 */
package app.inapp.display

import android.content.Context
import app.analytics.DisplayAnalytics
import app.events.DisplayEvent
import app.lifecycle.ActivityMonitor
import app.timing.PausableTimer
import java.util.UUID
import kotlin.concurrent.withLock
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class CustomDisplayAdapterWrapper(private val delegate: DisplayCallbacks) : LayoutDisplayer {

    override suspend fun display(context: Context, reporter: DisplayAnalytics): MessageBus {
        reporter.recordEvent(DisplayEvent(), null)
        val pauseTimer = PausableTimer(ActivityMonitor.shared(context))
        // The timer runs from here until a result comes back from the delegate.
        pauseTimer.resume()

        val result = when (val delegate = delegate) {
            is DisplayCallbacks.Dismissible -> suspendCoroutine<CustomDisplayResolution> { continuation ->
                val resumeCallback: (CustomDisplayResolution) -> Unit = { continuation.resume(it) }
                // A random key keeps concurrent displays from overwriting each other's callback in
                // the shared registry.
                val key = UUID.randomUUID().toString()
                // The callback is registered under cacheLock before delegate.display runs, so the
                // entry exists by the time the handle reaches the delegate.
                DisplayHandle.cacheLock.withLock {
                    DisplayHandle.handleRegistry[key] = resumeCallback
                }
                delegate.display(DisplayHandle(key))
            }
            is DisplayCallbacks.ResultDisplay -> delegate.display()
        }

        pauseTimer.pause()
        // CustomDisplayResolution has a single subclass, so this exhaustive when covers every
        // result; adding a subclass will fail compilation here until it is handled.
        return when (result) {
            // A button tap finishes the display.
            is CustomDisplayResolution.ButtonTap -> MessageBus.FINISHED
        }
    }

    /**
     * Dismissible delegates report ready immediately through a new constant flow, while
     * ResultDisplay delegates supply their own readiness flow.
     */
    override fun observeDismissible(): StateFlow<Boolean> {
        return when (val delegate = delegate) {
            is DisplayCallbacks.Dismissible -> MutableStateFlow(true).asStateFlow()
            is DisplayCallbacks.ResultDisplay -> delegate.observeReady()
        }
    }
}

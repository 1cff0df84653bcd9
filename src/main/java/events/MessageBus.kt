/*
 * Handlers live in subscriptions, keyed by message class and by subscriber identity. The
 * registered set is kept separately and post never reads it, so a handler runs whether or not its
 * subscriber is registered. unregister clears both. The default instance is shared across the app.
 */
package events

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

/**
 * The subscribers registered while they are attached to a window, and the handlers subscribed per
 * message type: each posted message reaches the handlers of its exact class on the main thread.
 */
class MessageBus {
    private val subscribers = LinkedHashSet<Any>()

    /**
     * The handler is stored with its type erased to Any; post's exact-class filter is what keeps
     * messages matched to the right handler type.
     */
    private class Subscription(val type: KClass<*>, val subscriber: Any, val handler: (Any) -> Unit)

    /**
     * Copy-on-write lets post filter the list while other threads subscribe or unsubscribe,
     * without locking.
     */
    private val subscriptions = CopyOnWriteArrayList<Subscription>()
    /**
     * The handler is created on first use, which happens on the first post from a background
     * thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun register(subscriber: Any) {
        subscribers.add(subscriber)
    }

    /**
     * Also drops every handler the subscriber gave.
     */
    fun unregister(subscriber: Any) {
        subscribers.remove(subscriber)
        // The comparison uses identity, so an equal but distinct object keeps its handlers.
        subscriptions.removeAll { it.subscriber === subscriber }
    }

    /**
     * One handler per subscriber and message type: a second subscribe for the same pair is
     * ignored and the first handler stays.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> subscribe(type: KClass<T>, subscriber: Any, handler: (T) -> Unit) {
        // The type is compared with KClass equality and the subscriber by identity.
        if (subscriptions.none { it.type == type && it.subscriber === subscriber }) {
            subscriptions.add(Subscription(type, subscriber, handler as (Any) -> Unit))
        }
    }

    fun <T : Any> unsubscribe(type: KClass<T>, subscriber: Any) {
        // Only this type's handler is removed; the subscriber's other types remain.
        subscriptions.removeAll { it.type == type && it.subscriber === subscriber }
    }

    /**
     * Handlers are picked when the message is posted. On the main thread they run at once, from
     * any other thread they run later on the main thread.
     */
    fun post(message: Any) {
        // Matching is by exact class, so a message of a subclass does not reach handlers
        // subscribed to its superclass.
        val targets = subscriptions.filter { it.type == message::class }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // If a handler throws here, the exception propagates to the poster and the remaining
            // handlers are skipped.
            targets.forEach { it.handler(message) }
        } else {
            // The target list is fixed now, so a handler unsubscribed before this block runs still
            // receives the message.
            mainHandler.post { targets.forEach { it.handler(message) } }
        }
    }

    /** Same as post. */
    fun publish(message: Any) = post(message)

    companion object {
        // Created when the companion is first accessed and shared by all getDefault callers.
        private val default = MessageBus()

        @JvmStatic
        fun getDefault(): MessageBus = default
    }
}

/*
 * Routes messages to callbacks keyed by message class, and holds each recipient through a
 * WeakReference stored next to its callback. subscribe and unsubscribe edit the per-class lists
 * under one ReentrantLock. publish copies a list under that lock and then calls every callback
 * outside it, so callbacks may subscribe or unsubscribe without disturbing the delivery in
 * progress.
 */
package app.core2

import com.google.android.gms.internal.measurement.l2_2
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock

class Messenger : MessageBus {
    private val lock = ReentrantLock()
    @Suppress("UNCHECKED_CAST")
    private val subscribers = ConcurrentHashMap<ViewModelClassRef<*>, MutableList<WeakCallbackHolder>>()

    override fun <TMessage : Message2> subscribe(
        messageType: ViewModelClassRef<TMessage>,
        recipient: Any,
        onMessage: (TMessage) -> Unit
    ) {
        lock.lock()
        val listeners = if (subscribers.containsKey(messageType)) {
            subscribers[messageType]
        } else {
            ArrayList<WeakCallbackHolder>().also { subscribers[messageType] = it }
        }
        if (listeners != null) {
            // A recipient counts as present when its live referent is equal to it, so each
            // recipient gets at most one callback per message type, and a second subscribe is only
            // logged.
            val count = listeners.count { it.targetRef.get() == recipient }
            if (count == 0) {
                val holder = WeakCallbackHolder(0)
                holder.callback = onMessage as ((Message2) -> Unit)
                holder.targetRef = WeakReference(recipient)
                listeners.add(holder)
            } else {
                l2_2.q("MessengerService - Only one subscriber can be added for target: $recipient, messageType:${messageType}")
            }
        }
        lock.unlock()
    }

    override fun <TMessage : Message2> unsubscribe(type: ViewModelClassRef<TMessage>, recipient: Any) {
        // This check runs before locking. A type that was never subscribed returns at once, while
        // a type whose list has emptied still takes the lock.
        if (!subscribers.containsKey(type)) {
            // No listeners for this messageType
            return
        }

        lock.lock()
        subscribers[type]?.let { listeners ->
            listeners
                .filter { it.targetRef.get() == recipient }
                .toList()
                .forEach { listeners.remove(it) }
        }
        lock.unlock()
    }

    override fun <TMessage : Message2> publish(message: TMessage) {
        val messageType = NetworkState.classOf(message.javaClass)
        if (!subscribers.containsKey(messageType)) {
            // No listeners for this messageType
            return
        }

        lock.lock()
        val snapshot = subscribers[messageType]?.toList() // avoid ConcurrentModificationException
        lock.unlock()
        snapshot
            ?.mapNotNull {
                it.callback as? (Message2) -> Unit
            }
            ?.forEach {
                it.invoke(message)
            }
    }
}

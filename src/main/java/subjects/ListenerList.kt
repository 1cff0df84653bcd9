/*
 * Keeps callbacks in a copy-on-write list, so post() iterates a stable snapshot while listeners
 * are added or removed, even from inside a callback.
 */
package subjects

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Listeners of one value type. post() keeps the value as the latest one and hands it to every
 * listener added so far.
 */
class ListenerList<T> {

    private val listeners = CopyOnWriteArrayList<(T) -> Unit>()

    /**
     * The last posted value; null while nothing was posted.
     */
    @Volatile
    var latest: T? = null
        private set

    fun add(listener: (T) -> Unit) {
        listeners.add(listener)
    }

    fun remove(listener: (T) -> Unit) {
        listeners.remove(listener)
    }

    fun post(value: T) {
        // Stored before delivery, so a listener that reads latest sees the value it is handed.
        latest = value
        for (listener in listeners) {
            listener(value)
        }
    }
}

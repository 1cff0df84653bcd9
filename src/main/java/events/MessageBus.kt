package events

/**
 * The subscribers registered while they are attached to a window.
 */
class MessageBus {
    private val subscribers = LinkedHashSet<Any>()

    fun register(subscriber: Any) {
        subscribers.add(subscriber)
    }

    fun unregister(subscriber: Any) {
        subscribers.remove(subscriber)
    }

    companion object {
        private val default = MessageBus()

        @JvmStatic
        fun getDefault(): MessageBus = default
    }
}

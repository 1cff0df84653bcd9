/*
 * Unregistering here also removes every handler the subscriber added on the default bus.
 */
package events

/**
 * The app's message bus (MessageBus.getDefault()) under the name the refine location screen
 * calls it by.
 */
object EventBus {
    fun unregister(subscriber: Any) = MessageBus.getDefault().unregister(subscriber)
}

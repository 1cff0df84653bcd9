package events

/**
 * The app's message bus, the one ServiceResolver.messageBus() hands out.
 */
fun resolveMessageBus(): MessageBus = MessageBus.getDefault()

package app.messaging

import events.MessageBus

/**
 * The app's message bus, the one ServiceResolver.messageBus() hands out.
 */
fun messenger(): MessageBus = MessageBus.getDefault()

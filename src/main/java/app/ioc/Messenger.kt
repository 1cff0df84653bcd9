package app.ioc

import events.MessageBus

/**
 * The app's message bus, the one ServiceResolver.messageBus() hands out.
 */
fun resolveMessenger(): MessageBus = MessageBus.getDefault()

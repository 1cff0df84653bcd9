package app.di

import events.MessageBus

/**
 * Shared app-wide dependencies: the event bus that screens post their events on.
 */
object Dependencies {

    @JvmStatic
    fun getEventBus(): MessageBus = MessageBus.getDefault()
}

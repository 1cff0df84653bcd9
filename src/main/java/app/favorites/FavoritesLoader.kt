/*
 * load returns at once: it only posts a reload message on the app's message bus, and whoever
 * subscribes does the reload.
 */
package app.favorites

import app.actions.ReloadFavoritesWithDefaultSortMessage
import events.resolveMessageBus

/**
 * Loads the favourites again: the favourites list's model reloads them in the order they were
 * added and tells whether there are any.
 */
class FavoritesLoader {
    fun load() {
        resolveMessageBus().post(ReloadFavoritesWithDefaultSortMessage())
    }
}

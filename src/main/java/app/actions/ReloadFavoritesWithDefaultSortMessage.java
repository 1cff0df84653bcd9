package app.actions;

import messages.Message;

/**
 * Asks the favourites list to reload in its default order; the type alone is the message.
 */
public final class ReloadFavoritesWithDefaultSortMessage extends Message {
}

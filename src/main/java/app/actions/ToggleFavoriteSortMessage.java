/*
 * An immutable message whose int sort key is set once in the constructor; nothing checks its
 * range.
 */
package app.actions;

import messages.Message;

/**
 * Asks the favourites list to sort by the option with this sort key.
 */
public final class ToggleFavoriteSortMessage extends Message {
    public final int sortKey;

    public ToggleFavoriteSortMessage(int sortKey) {
        this.sortKey = sortKey;
    }
}

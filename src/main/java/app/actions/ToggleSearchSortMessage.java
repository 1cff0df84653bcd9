/*
 * Immutable Message carrying one int, read back through getSortBy as the requested sort.
 */
package app.actions;

import messages.Message;

public final class ToggleSearchSortMessage extends Message {
    final public int size;

    public ToggleSearchSortMessage(int size) {
        this.size = size;
    }

    /** The sort order asked for. */
    public int getSortBy() {
        return this.size;
    }
}

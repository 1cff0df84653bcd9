/*
 * Immutable Message carrying a single int offset, stored without any validation.
 */
package app.actions;

import messages.Message;

public final class OffsetState extends Message {
    final public int offset;

    public OffsetState(int offset) {
        this.offset = offset;
    }
}

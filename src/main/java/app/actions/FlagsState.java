/*
 * Immutable Message with two boolean flags, fixed by the constructor in argument order.
 */
package app.actions;

import messages.Message;

public final class FlagsState extends Message {
    public final boolean flagA;
    public final boolean flagB;

    public FlagsState(boolean flagA, boolean flagB) {
        this.flagA = flagA;
        this.flagB = flagB;
    }
}

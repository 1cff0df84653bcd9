/*
 * Immutable Message carrying a single boolean enabled flag set at construction.
 */
package app.actions;

import messages.Message;

public final class EnabledState extends Message {
    public final boolean enabled;

    public EnabledState(boolean enabled) {
        this.enabled = enabled;
    }
}

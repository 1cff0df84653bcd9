/*
 * Immutable Message carrying one int limit, taken as given without range checks.
 */
package app.actions;

import messages.Message;

public final class LimitState extends Message {
    final public int limit;

    public LimitState(int limit) {
        this.limit = limit;
    }
}

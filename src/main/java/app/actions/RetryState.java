/*
 * Immutable Message recording an int retryCount, fixed at construction and never changed.
 */
package app.actions;

import messages.Message;

public final class RetryState extends Message {
    public final int retryCount;

    public RetryState(int retryCount) {
        this.retryCount = retryCount;
    }
}

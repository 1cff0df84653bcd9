package app.actions;

import messages.Message;

import tracking.ActionSource;

public final class SearchListingsMessage extends Message {
    public final ActionSource source;

    public SearchListingsMessage(ActionSource source) {
        this.source = source;
    }

    public SearchListingsMessage() {
        this(0);
    }

    /**
     * mask is never read, so this and the no-argument constructor always give SELECTION.
     */
    public SearchListingsMessage(int mask) {
        this(ActionSource.SELECTION);
    }
}

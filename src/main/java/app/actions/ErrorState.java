/*
 * Immutable Message wrapping one ErrorInfo reference, stored as given, null included.
 */
package app.actions;

import messages.Message;

import model.ErrorInfo;

public final class ErrorState extends Message{
    public final ErrorInfo error;

    public ErrorState(ErrorInfo error) {
        this.error = error;
    }
}

/*
 * Immutable Message holding one int progress value, not clamped to any range.
 */
package app.actions;

import messages.Message;

public final class ProgressState extends Message{
    final public int progress;

    public ProgressState(int progress) {
        this.progress = progress;
    }
}

/*
 * Immutable Message carrying one int index, stored unchecked, so negatives pass.
 */
package app.actions;

import messages.Message;

public final class IndexState extends Message {
    public final int index;

    public IndexState(int index) {
        this.index = index;
    }

}

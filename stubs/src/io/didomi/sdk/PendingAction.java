/*
 * Stand-in for a deferred action of the consent SDK (not the SDK), written from the app's calls:
 * the action runs once, at the first perform.
 */
package io.didomi.sdk;

public class PendingAction {
    private Runnable action;

    public PendingAction(Runnable action) {
        this.action = action;
    }

    public static void perform(PendingAction pending) {
        Runnable action;
        synchronized (pending) {
            action = pending.action;
            pending.action = null;
        }
        if (action != null) {
            action.run();
        }
    }
}

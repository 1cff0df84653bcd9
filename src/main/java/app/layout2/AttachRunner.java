/*
 * Defers a PendingAction until a view is attached to a window, then runs it once.
 */
package app.layout2;

import android.view.View;

import tasks.PendingAction;

public final class AttachRunner implements View.OnAttachStateChangeListener {
    public final PendingAction action;

    public AttachRunner(final PendingAction action) {
        this.action = action;
    }

    @Override
    public final void onViewAttachedToWindow(final View view) {
        // Unregistering before running keeps a later reattach from running the action again.
        view.removeOnAttachStateChangeListener(this);
        action.run();
    }

    @Override
    public final void onViewDetachedFromWindow(final View view) {
    }
}

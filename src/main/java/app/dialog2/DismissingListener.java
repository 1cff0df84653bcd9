/*
 * Forwards each event to the holder's DialogListener, if one is set, and then closes the
 * DialogHandle held in the resolver's invoker.
 */
package app.dialog2;

import app.di5.ClassResolver;
import controls.DialogHandle;

/**
 * Forwards the event to the holder's listener, then closes the dialog.
 */
public final class DismissingListener implements DialogListener {

    public final ListenerHolder holder;

    public final ClassResolver dialog;

    public DismissingListener(ListenerHolder listenerHolder, ClassResolver dialog) {
        this.holder = listenerHolder;
        this.dialog = dialog;
    }

    @Override
    public final void onEvent(DialogEvent event) {
        // The listener is read when the event arrives, so one set after construction is still
        // used. When it is null, forwarding is skipped but the dialog still closes.
        DialogListener listener = holder.listener;
        if (listener != null) {
            listener.onEvent(event);
        }
        ((DialogHandle) dialog.invoker).close();
    }
}

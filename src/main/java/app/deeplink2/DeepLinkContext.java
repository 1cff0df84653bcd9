/*
 * Pairs a deep-link activity with the destination that handles it, both fixed at construction.
 * getTracker returns the same object as the handler field.
 */
package app.deeplink2;

import app.classified.tracking.DeepLinkDestination;

import com.valrolio.android.features.deeplink.view.DeepLinkActivity;

public final class DeepLinkContext {

    public final DeepLinkActivity activity;
    public final DeepLinkDestination handler;

    public DeepLinkContext(DeepLinkActivity activity, DeepLinkDestination handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /** The destination tracks the opened link. */
    public DeepLinkDestination getTracker() {
        return handler;
    }
}

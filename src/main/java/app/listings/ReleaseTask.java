package app.listings;

import java.util.Objects;

import io.reactivex.functions.Action;

public final class ReleaseTask implements Action {

    public final ViewBinder binder;

    public ReleaseTask(ViewBinder viewBinder) {
        this.binder = viewBinder;
    }

    /**
     * Only checks that the preference store currently has its preferences; throws
     * NullPointerException otherwise.
     */
    public final void run() {
        // Fails when the preference store has no preferences.
        Objects.requireNonNull(this.binder.preferenceStore.getPreferences());
    }
}

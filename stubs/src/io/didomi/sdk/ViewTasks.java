/*
 * Stand-in for a view helper of the consent SDK's screens (not the SDK), written from the app's
 * calls: it moves the focus to the view, as its screens do once a view is laid out.
 */
package io.didomi.sdk;

import android.view.View;

public final class ViewTasks {
    private ViewTasks() {
    }

    public static void runFor(View view) {
        view.requestFocus();
    }
}

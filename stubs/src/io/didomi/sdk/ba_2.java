/*
 * Stand-in for a part of the consent SDK's own screens (not the SDK), written from the app's
 * calls: the app's shared click listeners hand clicks on the SDK's views over to it.
 */
package io.didomi.sdk;

import android.app.Activity;

public final class ba_2 {
    private ba_2() {
    }

    /** Closes the SDK screen shown in the activity. */
    public static void c(Activity activity) {
        activity.finish();
    }
}

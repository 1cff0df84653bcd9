/*
 * Stand-in for a part of the consent SDK's own screens (not the SDK), written from the app's
 * calls: the app's shared click listeners hand clicks on the SDK's views over to it.
 */
package io.didomi.sdk;

import android.view.View;

public class oc_2 {
    private final View.OnClickListener onClick;
    private final Runnable action;

    public oc_2(View.OnClickListener onClick, Runnable action) {
        this.onClick = onClick;
        this.action = action;
    }

    public static void e(oc_2 target, View view) {
        target.onClick.onClick(view);
    }

    public static void g(oc_2 target) {
        target.action.run();
    }
}

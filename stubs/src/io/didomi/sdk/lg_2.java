/*
 * Stand-in for a part of the consent SDK's own screens (not the SDK), written from the app's
 * calls: the app's shared click listeners hand clicks on the SDK's views over to it.
 */
package io.didomi.sdk;

import android.view.View;

public final class lg_2 {
    private lg_2() {
    }

    public static void b(bg.a_2 target, View view) {
        target.onClick.onClick(view);
    }
}

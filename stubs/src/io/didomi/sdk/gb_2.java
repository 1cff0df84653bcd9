/*
 * Stand-in for a part of the consent SDK's own screens (not the SDK), written from the app's
 * calls: the app's shared click listeners hand clicks on the SDK's views over to it.
 */
package io.didomi.sdk;

import android.view.View;

public final class gb_2 {
    private gb_2() {
    }

    public static void d(z3_2 target, View view) {
        target.onClick.onClick(view);
    }
}

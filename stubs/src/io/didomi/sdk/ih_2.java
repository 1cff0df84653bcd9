/*
 * Stand-in for a part of the consent SDK's own screens (not the SDK), written from the app's
 * calls: the app's shared click listeners hand clicks on the SDK's views over to it.
 */
package io.didomi.sdk;

import android.view.View;

public final class ih_2 {
    private ih_2() {
    }

    public static void e(ch_2.a_2 row, of_2.f_2 item, View view) {
        row.onItemClick.accept(item, view);
    }
}

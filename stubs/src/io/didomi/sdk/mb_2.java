/*
 * Stand-in for a part of the consent SDK's own screens (not the SDK), written from the app's
 * calls: the app's shared click listeners hand clicks on the SDK's views over to it.
 */
package io.didomi.sdk;

import android.view.View;

public class mb_2 {
    private final View.OnClickListener onClick;

    public mb_2(View.OnClickListener onClick) {
        this.onClick = onClick;
    }

    public static void g(mb_2 target, View view) {
        target.onClick.onClick(view);
    }
}

/*
 * Stand-in for a part of the consent SDK's own screens (not the SDK), written from the app's
 * calls: the app's shared click listeners hand clicks on the SDK's views over to it.
 */
package io.didomi.sdk;

import android.view.View;

import java.util.function.BiConsumer;

public class ch_2 {
    /** A row of a list shown by the SDK's screens; a click hands its item to the listener. */
    public static class a_2 {
        final BiConsumer<of_2.f_2, View> onItemClick;

        public a_2(BiConsumer<of_2.f_2, View> onItemClick) {
            this.onItemClick = onItemClick;
        }
    }
}

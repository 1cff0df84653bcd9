/*
 * Stand-in for a part of the consent SDK's own screens (not the SDK), written from the app's
 * calls: the app's shared click listeners hand clicks on the SDK's views over to it.
 */
package io.didomi.sdk;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class dm {
    private dm() {
    }

    public static void d(Function0<?> action, View view) {
        action.invoke();
    }
}

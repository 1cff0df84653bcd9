/*
 * Stand-in for a part of the consent SDK's own screens (not the SDK), written from the app's
 * calls: the app's shared click listeners hand clicks on the SDK's views over to it.
 */
package io.didomi.sdk;

import io.didomi.sdk.view.mobile.DidomiToggle;

public final class gm {
    private gm() {
    }

    public static void e(DidomiToggle toggle) {
        toggle.toggle();
    }
}

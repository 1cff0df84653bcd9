/*
 * Stand-in for a part of the consent SDK's own screens (not the SDK), written from the app's
 * calls: the app's shared click listeners hand clicks on the SDK's views over to it.
 */
package io.didomi.sdk;

import android.view.View;

public class x0_2 {
    private final View.OnClickListener onClickG;
    private final View.OnClickListener onClickK;
    private final View.OnClickListener onClickM;
    private final View.OnClickListener onClickN;

    public x0_2(View.OnClickListener onClickG, View.OnClickListener onClickK,
                View.OnClickListener onClickM, View.OnClickListener onClickN) {
        this.onClickG = onClickG;
        this.onClickK = onClickK;
        this.onClickM = onClickM;
        this.onClickN = onClickN;
    }

    public static void g(x0_2 target, View view) {
        target.onClickG.onClick(view);
    }

    public static void k(x0_2 target, View view) {
        target.onClickK.onClick(view);
    }

    public static void m(x0_2 target, View view) {
        target.onClickM.onClick(view);
    }

    public static void n(x0_2 target, View view) {
        target.onClickN.onClick(view);
    }
}

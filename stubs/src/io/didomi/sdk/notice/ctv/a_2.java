/*
 * Stand-in for a part of the consent SDK's TV notice (not the SDK), written from the app's calls:
 * the app's shared click listeners hand clicks on its four buttons over to it.
 */
package io.didomi.sdk.notice.ctv;

import android.view.View;
import android.widget.Button;

public class a_2 {
    private final View.OnClickListener onClickF;
    private final View.OnClickListener onClickG;
    private final View.OnClickListener onClickH;
    private final View.OnClickListener onClickJ;

    public a_2(View.OnClickListener onClickF, View.OnClickListener onClickG,
               View.OnClickListener onClickH, View.OnClickListener onClickJ) {
        this.onClickF = onClickF;
        this.onClickG = onClickG;
        this.onClickH = onClickH;
        this.onClickJ = onClickJ;
    }

    public static void f(a_2 target, View view) {
        target.onClickF.onClick(view);
    }

    public static void g(a_2 target, View view) {
        target.onClickG.onClick(view);
    }

    public static void h(a_2 target, View view) {
        target.onClickH.onClick(view);
    }

    public static void j(a_2 target, View view) {
        target.onClickJ.onClick(view);
    }

    /** Gives the focus to the button, as a TV screen does for its first choice. */
    public static void l(Button button) {
        button.requestFocus();
    }
}

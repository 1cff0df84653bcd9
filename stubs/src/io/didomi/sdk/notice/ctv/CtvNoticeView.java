/*
 * Stand-in for the consent SDK's TV notice view (not the SDK), written from the app's calls:
 * a click on one of its controls goes to the listener set on the notice.
 */
package io.didomi.sdk.notice.ctv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class CtvNoticeView extends FrameLayout {
    public CtvNoticeView(Context context) {
        super(context);
    }

    public CtvNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void handleClick(CtvNoticeView notice, View clicked) {
        notice.performClick();
    }
}

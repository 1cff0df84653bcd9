/*
 * Stand-in for the consent SDK's notice view (not the SDK), written from the app's calls: a click
 * on one of its controls goes to the listener set on the notice.
 */
package io.didomi.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NoticeView extends FrameLayout {
    public NoticeView(Context context) {
        super(context);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void handleClick(NoticeView notice, View clicked) {
        notice.performClick();
    }
}

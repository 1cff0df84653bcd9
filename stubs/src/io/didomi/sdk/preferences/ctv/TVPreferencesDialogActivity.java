/*
 * Stand-in for the consent SDK's TV preferences screen (not the SDK), written from the app's
 * calls: each of its controls closes it.
 */
package io.didomi.sdk.preferences.ctv;

import android.app.Activity;
import android.view.View;

public class TVPreferencesDialogActivity extends Activity {
    public static void n(TVPreferencesDialogActivity activity, View view) {
        activity.finish();
    }

    public static void w(TVPreferencesDialogActivity activity, View view) {
        activity.finish();
    }

    public static void runDeferred(TVPreferencesDialogActivity activity) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}

/*
 * Immutable holder that keeps an Activity together with a Navigator, both set once at
 * construction.
 */
package app.callelix;

import android.app.Activity;

import app.remote.api.Navigator;

public final class ActivityHost {

    public final Activity activity;

    public final Navigator navigator;

    public ActivityHost(Activity activity, Navigator navigator) {
        this.activity = activity;
        this.navigator = navigator;
    }
}

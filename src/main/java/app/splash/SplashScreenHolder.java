/*
 * Holds a reference to one SplashScreenActivity, fixed when the holder is created.
 */
package app.splash;

import com.valrolio.android.features.splash.views.SplashScreenActivity;

public final class SplashScreenHolder {

    public final SplashScreenActivity activity;

    public SplashScreenHolder(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }
}

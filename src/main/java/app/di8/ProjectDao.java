/*
 * create ignores the activity and returns an injector whose inject does nothing, so injecting an
 * app sunset activity leaves it as it was.
 */
package app.di8;

import com.valrolio.android.features.appsunset.view.AppSunsetActivity;
import dagger.android.AndroidInjector;

/**
 * The injector factory of the app sunset screen, which takes nothing from the component.
 */
public final class ProjectDao implements AndroidInjector.Factory<AppSunsetActivity> {
    @Override
    public AndroidInjector<AppSunsetActivity> create(AppSunsetActivity instance) {
        return activity -> { };
    }
}

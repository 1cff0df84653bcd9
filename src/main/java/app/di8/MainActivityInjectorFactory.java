/*
 * Creates the main activity's component. Each create() casts the instance, makes a new ViewFinder,
 * and returns an ActivityInjector over the app component, that finder and the activity.
 */
package app.di8;

import app.view.ViewFinder;
import com.valrolio.android.features.main.view.MainActivity;
import dagger.android.AndroidInjector;

public final class MainActivityInjectorFactory implements AndroidInjector.Factory {

    public final AppComponent parentComponent;

    public MainActivityInjectorFactory(AppComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public AndroidInjector create(Object ins) {
        // Throws ClassCastException for anything but a MainActivity.
        final MainActivity initializer = (MainActivity) ins;
        ViewFinder viewFinder = new ViewFinder(1);

        final AppComponent parent = parentComponent;
        return new ActivityInjector(
                parent,
                viewFinder,
                initializer
        );
    }
}

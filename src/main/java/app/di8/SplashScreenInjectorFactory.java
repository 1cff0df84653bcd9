/*
 * Creates a splash activity's component. Each create() casts the instance, makes a new
 * ContainerParser, and passes it with the app component and the activity to a new
 * SplashScreenInjector, which feeds the parser to its IocProvider and PresenterProvider.
 */
package app.di8;

import app.container.ContainerParser;
import com.valrolio.android.features.splash.views.SplashScreenActivity;
import dagger.android.AndroidInjector;

public final class SplashScreenInjectorFactory implements AndroidInjector.Factory {

    public final AppComponent parentComponent;

    public SplashScreenInjectorFactory(AppComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
        final SplashScreenActivity initializer = (SplashScreenActivity) instance;
        ContainerParser containerParser = new ContainerParser(10);

        final AppComponent parent = parentComponent;
        return new SplashScreenInjector(
                parent,
                containerParser,
                initializer
        );
    }
}

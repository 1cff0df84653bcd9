/*
 * Supplies a new SplashScreenInjectorFactory bound to the app component on each get(); the
 * dispatchers hold it under the splash activity's class.
 */
package app.di8;

import javax.inject.Provider;

public final class SplashScreenFactoryProvider implements Provider<Object> {

    public final AppComponent appComponent;

    public SplashScreenFactoryProvider(AppComponent target) {
        this.appComponent = target;
    }

    @Override
    public Object get() {
        AppComponent appComponent = this.appComponent;
        AppComponent selfComponent = appComponent.selfComponent;
        return new SplashScreenInjectorFactory(
                selfComponent
        );
    }
}

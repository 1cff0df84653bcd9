/*
 * Supplies a new MainActivityInjectorFactory bound to the app component on each get(); the
 * dispatchers hold it under the main activity's class.
 */
package app.di8;

import javax.inject.Provider;

public final class MainActivityInjectorProvider implements Provider<Object> {

    public final AppComponent appComponent;

    public MainActivityInjectorProvider(AppComponent target) {
        this.appComponent = target;
    }

    @Override
    public Object get() {
        AppComponent appComponent = this.appComponent;
        AppComponent selfComponent = appComponent.selfComponent;
        return new MainActivityInjectorFactory(
                selfComponent
        );
    }
}

/*
 * Supplies a new AboutPriceInjectorFactory bound to the app component on each get(); the app-level
 * and activity-level dispatchers hold it under the about-price activity's class.
 */
package app.di8;

import javax.inject.Provider;

public final class AboutPriceFactoryProvider2 implements Provider<Object> {

    public final AppComponent appComponent;

    public AboutPriceFactoryProvider2(AppComponent target) {
        this.appComponent = target;
    }

    @Override
    public Object get() {
        AppComponent appComponent = this.appComponent;
        AppComponent selfComponent = appComponent.selfComponent;
        return new AboutPriceInjectorFactory(
                selfComponent
        );
    }
}

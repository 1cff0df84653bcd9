package app.di8;

import app.provider.Supplier;

/**
 * Supplies a new AboutPriceInjectorFactory on each call, bound to the app component.
 */
public final class AboutPriceFactoryProvider2 implements Supplier<Object> {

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

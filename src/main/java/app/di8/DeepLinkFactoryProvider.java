package app.di8;

import app.provider.Supplier;

/**
 * Supplies a new DeepLinkFactory on each call, bound to the app component.
 */
public final class DeepLinkFactoryProvider implements Supplier<Object> {

    public final AppComponent appComponent;

    public DeepLinkFactoryProvider(AppComponent target) {
        this.appComponent = target;
    }

    @Override
    public Object get() {
        AppComponent appComponent = this.appComponent;
        AppComponent selfComponent = appComponent.selfComponent;
        return new DeepLinkFactory(
                selfComponent
        );
    }
}

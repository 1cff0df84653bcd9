/*
 * Supplies a new DeepLinkFactory bound to the app component on each get(); the dispatchers hold it
 * under the deep-link activity's class.
 */
package app.di8;

import javax.inject.Provider;

public final class DeepLinkFactoryProvider implements Provider<Object> {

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

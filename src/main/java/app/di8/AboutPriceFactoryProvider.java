/*
 * Supplies the about-price fragment's injector factory, built fresh on each get() from the owning
 * AboutPriceInjector's parent and from that injector itself.
 */
package app.di8;

import javax.inject.Provider;

public final class AboutPriceFactoryProvider implements Provider<Object> {

    public AboutPriceFactoryProvider(AboutPriceInjector initializer) {
        this.injector = initializer;
    }

    public final AboutPriceInjector injector;

    @Override
    public Object get() {
        final AboutPriceInjector kind = this.injector;
        return new FragmentInjectorFactory(
                kind.parentComponent,
                kind.selfComponent
        );
    }
}

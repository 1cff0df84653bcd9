/*
 * Each get call returns a new DependencyInjector built with the argument 11; the module given to
 * the constructor is not stored.
 */
package app.di6;

import core.AppModule;

import injector.DependencyInjector;

import javax.inject.Provider;

public final class AnalyticsProvider implements Provider {
    public AnalyticsProvider(AppModule module) {
    }

    @Override
    public final Object get() {
        return new DependencyInjector(11);
    }
}

/*
 * Gives an injector that does nothing for any instance: create ignores its argument, and it never
 * reads either stored component.
 */
package app.di8;

import dagger.android.AndroidInjector;

/**
 * The main screen's injector factory that the developer settings binding gives for its other kind.
 * The screen it serves takes nothing from the components.
 */
public final class DeveloperSettingsInjectorFactory implements AndroidInjector.Factory<Object> {
    public final AppComponent parentComponent;
    public final ActivityInjector selfComponent;

    public DeveloperSettingsInjectorFactory(AppComponent parentComponent, ActivityInjector selfComponent) {
        this.parentComponent = parentComponent;
        this.selfComponent = selfComponent;
    }

    @Override
    public AndroidInjector<Object> create(Object instance) {
        return target -> { };
    }
}

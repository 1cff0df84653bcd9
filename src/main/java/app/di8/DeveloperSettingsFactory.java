/*
 * Gives each developer settings activity a DeveloperSettingsInjector built over the app component
 * and a new ServiceRegistry, so two created injectors never share a registry.
 */
package app.di8;

import app.di4.ServiceRegistry;
import com.valrolio.android.developer.view.DeveloperSettingsActivity;
import coordinator.DeveloperSettingsInjector;
import dagger.android.AndroidInjector;

/**
 * Builds the injector of the developer settings screen, with a module of its own.
 */
public final class DeveloperSettingsFactory implements AndroidInjector.Factory<DeveloperSettingsActivity> {
    public final AppComponent parentComponent;

    public DeveloperSettingsFactory(AppComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public AndroidInjector<DeveloperSettingsActivity> create(DeveloperSettingsActivity instance) {
        return new DeveloperSettingsInjector(parentComponent, new ServiceRegistry(), instance);
    }
}

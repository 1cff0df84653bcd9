package app.di8;

import app.collections.ClassMap;
import app.database.ProviderFactory;
import com.valrolio.android.features.hidden_listing.view.LorvaLinActivity;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.InstanceFactory;

/**
 * Builds the injector of the hidden listings screen: its fragments' injector and its router.
 */
public final class LorvaLinFactory implements AndroidInjector.Factory<LorvaLinActivity> {
    public final AppComponent parentComponent;

    public LorvaLinFactory(AppComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public AndroidInjector<LorvaLinActivity> create(LorvaLinActivity instance) {
        // Kind 0 of the provider builds the router for the held activity.
        ProviderFactory routerProvider = new ProviderFactory(null, (InstanceFactory) InstanceFactory.create(instance));
        return activity -> {
            activity.fragmentInjector = DispatchingAndroidInjector_Factory.newInstance(ClassMap.EMPTY, ClassMap.EMPTY);
            activity.router = (app.session2.LorvaLinRouter) routerProvider.get();
        };
    }
}

/*
 * Assembles the hidden listings activity's injector: a router provider over the held activity,
 * and, per injection, a dispatching injector whose single entry serves the hidden listings
 * fragment. The fragment injector gives the fragment a lazy view model getter and the activity's
 * router. That router is read when a fragment is injected through the dispatcher, which comes
 * after the activity injector has set both of its fields.
 */
package app.di8;

import app.collections.ClassMap;
import app.database.ProviderFactory;
import com.valrolio.android.features.hidden_listing.view.LorvaLinActivity;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import android.preference.PreferenceManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.actions.ListingActions;
import app.actions.ResourceStrings;
import app.analytics.Analytics;
import app.conversion.ConversionRepository;
import app.listing4.ListingItemMapper;
import app.listings.ListingsViewModel;
import app.remote.api.ListingStatusStore;
import com.jallalor.core.ioc.IoC;
import com.valrolio.android.features.hidden_listing.view.LorvaLinFragment;
import la.AreaFormatter;
import ma.DateFormatter;
import na.AddressFormatter;
import oa.UnusedFormatter;
import preferences.PreferenceStore;
import ra.LabelProvider;
import ua.CountFormatter;
import va.TextResources;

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
            // The hidden listings fragment's injector: its view model and the activity's router.
            AndroidInjector.Factory<LorvaLinFragment> fragmentInjectorFactory = fragmentInstance -> fragment -> {
                // merged LorvaLinViewModelProvider (lifecycle internals) took the fragment's ListingsViewModel from its store under the default key, as ViewModelProvider does
                fragment.viewModel = () -> new ViewModelProvider(fragment, new ViewModelProvider.Factory() {
                    // ViewModelProvider calls create only when the fragment's store has no
                    // ListingsViewModel yet, so these dependencies are fetched once per stored
                    // view model, not on every viewModel call.
                    @Override
                    public <T extends ViewModel> T create(Class<T> modelClass) {
                        ConversionRepository hiddenListings = parentComponent.trackingProvider.get();
                        ResourceStrings strings = parentComponent.userProvider.get();
                        // Every formatter in the mapper takes the same ResourceStrings; its
                        // preference store reads the default shared preferences of the strings'
                        // context.
                        ListingItemMapper mapper = new ListingItemMapper(hiddenListings, new LabelProvider(strings), new UnusedFormatter(strings),
                                new ListingActions(strings), new TextResources(strings), new DateFormatter(strings), new AddressFormatter(strings),
                                new AreaFormatter(strings), new CountFormatter(strings), strings,
                                new PreferenceStore(PreferenceManager.getDefaultSharedPreferences(strings.getContext())));
                        // get below asks this factory only for ListingsViewModel, so T is always
                        // that class here.
                        return (T) new ListingsViewModel(hiddenListings, mapper, strings, IoC.Companion.resolve(ListingStatusStore.class), new Analytics());
                    }
                }).get(ListingsViewModel.class);
                // This is read at fragment injection, not when this factory is built, so it sees
                // the router assigned at the end of the activity injection.
                fragment.router = activity.router;
            };
            // The fragment factory is made once per activity injection, and the provider returns
            // that same factory to every lookup.
            activity.fragmentInjector = DispatchingAndroidInjector_Factory.newInstance(
                    (java.util.Map) MapBuilder.newMapBuilder(1).put(LorvaLinFragment.class, (javax.inject.Provider) () -> fragmentInjectorFactory).build(),
                    ClassMap.EMPTY);
            // routerProvider holds the instance given to create, not necessarily the activity
            // being injected here.
            activity.router = (app.session2.LorvaLinRouter) routerProvider.get();
        };
    }
}

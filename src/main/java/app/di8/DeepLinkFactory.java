/*
 * Wires the deep link activity on each create call. The activity is wrapped in an InstanceFactory
 * that both the dependencies provider and the handler provider read. One kind 0 container provider
 * feeds both the start handler pair and the detail result provider, and the composite provider
 * joins those two into the router. The returned injector then sets the router, the update launcher
 * from the app component's featureFlags provider, and the deep link handler, asking each provider
 * only when it injects.
 */
package app.di8;

import com.valrolio.android.features.deeplink.view.DeepLinkActivity;
import dagger.android.AndroidInjector;
import dagger.internal.InstanceFactory;
import di.CompositeProvider;
import di.ContainerServiceProvider;
import di.DeepLinkActivityFactory;
import di.DeepLinkDependenciesFactory;
import di.DeepLinkModule;
import di.ProviderPair;
import di.ResultProvider;
import matching.RouteMatcher;

/**
 * Builds the injector of the deep link screen: its router (the detail link route, with the start
 * link handler as fallback), the consent status it waits on and the handler that routes its link.
 */
public final class DeepLinkFactory implements AndroidInjector.Factory<DeepLinkActivity> {
    public final AppComponent parentComponent;

    public DeepLinkFactory(AppComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public AndroidInjector<DeepLinkActivity> create(DeepLinkActivity instance) {
        DeepLinkModule module = new DeepLinkModule();
        InstanceFactory activityHolder = (InstanceFactory) InstanceFactory.create(instance);
        // Kind 0 resolves the ListingStatusStore from IoC.
        ContainerServiceProvider listingStatusStoreProvider = new ContainerServiceProvider(0, null);
        // The app component's kind 1 AppContextProvider gives the DeepLinkDestination tracker.
        DeepLinkDependenciesFactory dependenciesProvider = new DeepLinkDependenciesFactory(
                module, activityHolder, parentComponent.resourceHelper);
        // Kind 1 of MiscProvider holds the application context the start link handler starts from.
        ProviderPair startupHandlerProvider = new ProviderPair(
                module, new MiscProvider(null, parentComponent.applicationInstance, 1), listingStatusStoreProvider);
        ResultProvider detailHandlerProvider = new ResultProvider(
                module, dependenciesProvider, listingStatusStoreProvider);
        CompositeProvider routerProvider = new CompositeProvider(
                module, startupHandlerProvider, detailHandlerProvider);
        DeepLinkActivityFactory handlerProvider = new DeepLinkActivityFactory(module, activityHolder);
        // The injector fills whichever activity it is handed, while the providers above keep the
        // instance given to create, so both are expected to be the same activity.
        return activity -> {
            activity.navigator = (RouteMatcher) routerProvider.get();
            activity.appUpdateLauncher = parentComponent.featureFlags.get();
            activity.deepLinkHandler = handlerProvider.get();
        };
    }
}

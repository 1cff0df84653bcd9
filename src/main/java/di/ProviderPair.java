package di;

import app.remote.api.ListingStatusStore;
import app.deeplink2.DeepLinkContext;
import app.deeplink3.StartupLinkHandler;

/**
 * Builds a StartupLinkHandler from two providers. Each get() asks both providers again, so nothing
 * is cached here.
 */
public final class ProviderPair
   implements javax.inject.Provider {
   public final DeepLinkActivityFactory firstProvider;
   public final ContainerServiceProvider secondProvider;

   public ProviderPair(RemoteService remoteService, DeepLinkActivityFactory dependenciesProvider, ContainerServiceProvider listingStatusStoreProvider) {
      this.firstProvider = dependenciesProvider;
      this.secondProvider = listingStatusStoreProvider;
   }

   @Override
   public final Object get() {

      // The casts throw ClassCastException if a provider yields a different type.
      DeepLinkContext firstDependency = (DeepLinkContext) this.firstProvider.get();

      ListingStatusStore secondDependency = (ListingStatusStore) this.secondProvider.get();

      return new StartupLinkHandler(firstDependency, secondDependency);
   }
}

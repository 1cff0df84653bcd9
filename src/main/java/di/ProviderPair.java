/*
 * Provider that creates a new StartupLinkHandler on every get call from two other providers. A
 * ContextHolder from firstProvider and a ListingStatusStore from secondProvider are fetched in
 * that order on each call, and the casts require those providers to return exactly these types or
 * get throws ClassCastException.
 */
package di;

import app.remote.api.ListingStatusStore;
import app.deeplink2.DeepLinkContext;
import app.deeplink3.StartupLinkHandler;
import app.di8.MiscProvider;
import pushlaunch.ContextHolder;

public final class ProviderPair
   implements javax.inject.Provider {
   public final MiscProvider firstProvider;
   public final ContainerServiceProvider secondProvider;

   public ProviderPair(DeepLinkModule remoteService, MiscProvider dependenciesProvider, ContainerServiceProvider listingStatusStoreProvider) {
      this.firstProvider = dependenciesProvider;
      this.secondProvider = listingStatusStoreProvider;
   }

   @Override
   public final Object get() {

      ContextHolder firstDependency = (ContextHolder) this.firstProvider.get();

      ListingStatusStore secondDependency = (ListingStatusStore) this.secondProvider.get();

      return new StartupLinkHandler(firstDependency, secondDependency);
   }
}

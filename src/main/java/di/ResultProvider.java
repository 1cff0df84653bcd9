/*
 * Provider that builds a new DeepLinkHandler on every get, fetching a DeepLinkContext from
 * sourceProvider and a ListingStatusStore from clockProvider.
 */
package di;

import app.deeplink2.DeepLinkContext;
import app.deeplink2.DeepLinkHandler;
import app.remote.api.ListingStatusStore;

public final class ResultProvider
   implements javax.inject.Provider {
   public final DeepLinkDependenciesFactory sourceProvider;
   public final ContainerServiceProvider clockProvider;

   public ResultProvider(DeepLinkModule remoteService, DeepLinkDependenciesFactory depsProvider, ContainerServiceProvider clockProvider) {
      this.sourceProvider = depsProvider;
      this.clockProvider = clockProvider;
   }

   @Override
   public final Object get() {
      DeepLinkContext deps = (DeepLinkContext) this.sourceProvider.get();

      ListingStatusStore clock = (ListingStatusStore) this.clockProvider.get();

      // The handler's constructor takes the store first and the context second, the reverse of the
      // order they are fetched in.
      return new DeepLinkHandler(clock, deps);
   }
}

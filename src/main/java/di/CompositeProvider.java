/*
 * Provider that builds a new RouteMatcher on each get call from two other providers. It fetches a
 * StartupLinkHandler from pairProvider and a DeepLinkHandler from extraProvider, adds the
 * deep-link handler to a fresh builder's handler list, and passes the startup handler to the
 * matcher as its second argument.
 */
package di;

import kotlin.collections.CollectionsKt;
import app.deeplink2.DeepLinkHandler;
import matching.RouteMatcher;
import app.deeplink3.StartupLinkHandler;

/**
 * Assembles a RouteMatcher. The handler collection holds only the handler from extraProvider,
 * and the startup handler is passed separately.
 */
public final class CompositeProvider
   implements javax.inject.Provider {
   public final ProviderPair pairProvider;
   public final ResultProvider extraProvider;
   public CompositeProvider(DeepLinkModule remoteService, ProviderPair mainProvider, ResultProvider extraProvider) {
      this.pairProvider = mainProvider;
      this.extraProvider = extraProvider;
   }

   @Override
   public final Object get() {

      StartupLinkHandler mainHandler = (StartupLinkHandler) this.pairProvider.get();

      DeepLinkHandler extraHandler = (DeepLinkHandler) this.extraProvider.get();

      RouteMatcher.Builder builder = new RouteMatcher.Builder();
      builder.handlers.add(extraHandler);

      // toSet copies the builder's list into a new set, so the matcher holds its own collection
      // and not the builder's list.
      return new RouteMatcher(CollectionsKt.toSet(builder.handlers), mainHandler);
   }
}

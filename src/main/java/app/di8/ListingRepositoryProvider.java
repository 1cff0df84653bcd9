/*
 * Turns the networking builder into a NetworkComponent. Each get() asks the builder provider for a
 * builder and copies its seven settings, wrapping the base URL in a UrlConfig. The app component
 * memoizes this provider with DoubleCheck, so the builder is read only once.
 */
package app.di8;

import config.UrlConfig;
import networking2.NetworkComponent;
import javax.inject.Provider;

public final class ListingRepositoryProvider implements Provider {

    public final NetworkingBuilderProvider networkingBuilderProvider;

    /**
     * The AppBindings argument is ignored.
     */
    public ListingRepositoryProvider(AppBindings argument, NetworkingBuilderProvider target) {
        this.networkingBuilderProvider = target;
    }

    @Override
    public Object get() {
        final NetworkingBuilderProvider kind = this.networkingBuilderProvider;
        NetworkComponent.Builder builder = (NetworkComponent.Builder) kind.get();
        return new NetworkComponent(
                builder.getOkHttpClient(),
                new UrlConfig(
                        builder.getBaseUrl()
                ),
                builder.getAuthConfig(),
                builder.getConnectivityResolver(),
                builder.getClientConfig(),
                builder.getInterceptors(),
                builder.getNetworkInterceptors()
        );
    }
}

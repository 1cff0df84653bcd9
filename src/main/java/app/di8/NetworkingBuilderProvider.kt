/*
 * Assembles a NetworkComponent builder from the OkHttp client, security registration and base URL,
 * pulling each from its provider on every get so each call returns a new builder.
 */
package app.di8

import okhttp3.OkHttpClient
import app.di6.HttpClientProvider
import networking2.NetworkComponent.Builder as ComponentBuilder
import dagger.internal.Factory
import javax.inject.Provider

class NetworkingBuilderProvider(
    module: AppBindings,
    val okHttpClientProvider: Provider<out OkHttpClient>,
    val remoteConfigProvider: HttpClientProvider,
    val yesLhcRegistrationProvider: SecurityRegistrationProvider,
    val remoteConfigInitializer: BaseUrlProvider
) : Factory<ComponentBuilder> {

    override fun get(): ComponentBuilder {
        val client = okHttpClientProvider.get()
        remoteConfigProvider.get()
        val reg = yesLhcRegistrationProvider.get()
        // The base URL provider must yield a String, or the cast throws.
        val url = remoteConfigInitializer.get() as String

        return ComponentBuilder().apply {
            baseUrl = url
            okHttpClient = client
            authConfig = reg
        }
    }
}

/*
 * Builds one of two dependencies on each get() call, picked by kind, with nothing cached between
 * calls. Kind 0 resolves the application database through the wrapped ApplicationDatabaseProvider
 * and wraps its favorite and listing DAOs in a FavoriteLocalDataSource. Any other kind takes the
 * Application from the wrapped InstanceFactory and assembles a new AirshipClient from a preference
 * store, a signature generator and a set of module objects. Which branch can succeed depends on
 * the runtime type of actual, so kind and the wrapped factory must be paired when the provider is
 * created.
 */
package app.factory2

import airship.AirshipClient
import airship.GslAirshipClient
import airshipmodules.ImageModule
import airshipmodules.InvalidationService
import airshipmodules.LocaleProviderModule
import airshipmodules.PreferencesModule
import android.app.Application
import app.di8.ApplicationDatabaseProvider
import com.valrolio.android.database.ApplicationDatabase
import datasource.FavoriteLocalDataSource
import extensions.ExtensionModule
import app.callbacks.ListHelpersKt
import messaging.MessagingModule
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import preferences.AirshipPreferenceStore
import shared.GsonProvider
import signature.SignatureGenerator
import support.SupportModule
import threading.ThreadingModule
import tracking.TrackingModule
import web.WebModule

class ComponentProvider(module: Any?, val actual: Factory<*>, val kind: Int) : Factory<Any> {
    override fun get(): Any {
        val provider = actual
        return when (kind) {
            0 -> {
                // Throws ClassCastException when actual is not an ApplicationDatabaseProvider; the
                // database is resolved from that provider's own module field.
                val database: ApplicationDatabase =
                    ApplicationDatabaseProvider.resolve((provider as ApplicationDatabaseProvider).module)
                val favoriteDao = database.favoriteDao()
                val favoriteListingDao = database.listingDao()
                // Both DAOs come from the same database instance, so the data source reads
                // favorites and listings from one store.
                FavoriteLocalDataSource(favoriteDao, favoriteListingDao)
            }

            else -> {
                // Any kind other than 0 needs actual to be a InstanceFactory wrapping the Application; another
                // type fails with ClassCastException.
                val dependency = (provider as InstanceFactory<*>).get() as Application
                // The preference store is built first because the signature generator needs it
                // together with the Application.
                val preferenceStore = AirshipPreferenceStore(dependency)
                val signatureGenerator = SignatureGenerator(dependency, preferenceStore)
                val trackingModule = TrackingModule(dependency)
                val localeProviderModule = LocaleProviderModule()
                val threadingModule = ThreadingModule()
                val imageModule = ImageModule()
                val supportModule = SupportModule()
                val listHelpers = ListHelpersKt(18)
                val extensionModule = ExtensionModule()
                val webModule = WebModule(0)
                val preferences = PreferencesModule()
                MessagingModule.firebaseMessaging
                val gsonProvider = GsonProvider(12)
                val invalidationService = InvalidationService()
                val client = AirshipClient(
                    trackingModule,
                    localeProviderModule,
                    threadingModule,
                    imageModule,
                    supportModule,
                    listHelpers,
                    extensionModule,
                    webModule,
                    preferences,
                    signatureGenerator,
                    gsonProvider,
                    invalidationService
                )
                // The built client must implement the requested client type
                if (!GslAirshipClient::class.java.isAssignableFrom(AirshipClient::class.java)) {
                    // The check compares the classes rather than the built instance, so it gives
                    // the same outcome on every call; the client is returned only when
                    // AirshipClient is a GslAirshipClient.
                    throw ClassNotFoundException("The client requested is not registered. " + GslAirshipClient::class.simpleName)
                }
                client
            }
        }
    }
}

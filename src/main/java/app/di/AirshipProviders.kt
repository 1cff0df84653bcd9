/*
 * Gives one of three objects through a single Provider type, chosen by kind: a new
 * ConsentRepository, a SettingsDataProvider built from the AirshipGateway of a wrapped provider,
 * or a ListingStatusStore taken from the IoC container. module1 holds the input that kind needs,
 * and a mismatched type fails in get with a ClassCastException.
 */
package app.di

import app.airship.AirshipGateway
import app.consent.ConsentRepository
import javax.inject.Provider
import app.modules.AirshipModule
import app.remote.api.ListingStatusStore
import app.settings.SettingsDataProvider
import app.text.MessageBuilder
import app.modules.RepositoryModule
import com.jallalor.core.ioc.IoC

class AirshipProviders(kind: Int, module1: Any?): Provider<Any> {
    val kind: Int = kind
    val module1: Any? = module1

    /**
     * This constructor fixes kind at 1, so get builds a SettingsDataProvider from clientProvider.
     */
    constructor(module: AirshipModule, clientProvider: Provider<*>) : this(1, clientProvider)

    override fun get(): Any {
        return when (kind) {
            0 -> ConsentRepository()
            1 -> SettingsDataProvider((module1 as Provider<*>).get() as AirshipGateway)
            else -> resolveListingStatusStore(module1 as RepositoryModule)
        }
    }

    companion object {
        /**
         * Looks up the binding under ListingStatusStore's key. When d() is true and b() is
         * non-null, that value is reused; otherwise a() is called, and its result is passed to c()
         * when d() is true. A missing binding, or a result that is not a ListingStatusStore,
         * leaves instance null and ends in ResolveException.
         */
        @JvmStatic
        fun resolveListingStatusStore(module: RepositoryModule): ListingStatusStore {
            val companion = IoC.a
            val factory = ListingStatusStore::class
            val key = IoC.a_2.a(factory)
            val binding = companion.a.get(key)
            var instance: ListingStatusStore? = null
            if (binding != null) {
                if (binding.d() && binding.b() != null) {
                    instance = binding.b() as? ListingStatusStore
                } else {
                    instance = binding.a() as? ListingStatusStore
                    if (binding.d()) {
                        binding.c(instance)
                    }
                }
            } else {
                MessageBuilder.describe(factory, ListingStatusStore::class.java, StringBuilder(), " is not register in the IoC container")
            }
            if (instance == null) {
                throw IoC.ResolveException("Cannot resolve " + ListingStatusStore::class.java.name)
            }
            return instance
        }
    }
}

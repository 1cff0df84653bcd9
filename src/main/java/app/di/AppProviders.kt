/*
 * Gives one of four objects through a single Provider type, chosen by kind: a new ConsentTracker,
 * a SettingsItemsMapper, a SharedRepository from the IoC container, or, for any other kind, a new
 * DefaultService. module1 must have the type that kind casts it to.
 */
package app.di

import app.consent.ConsentTracker
import app.data.SharedRepository
import app.developer.settings.SettingsItemsMapper
import javax.inject.Provider
import app.modules.AirshipModule
import app.modules.RepositoryModule
import app.services.DefaultService
import app.settings.SettingsDataProvider
import app.text.MessageBuilder
import com.jallalor.core.ioc.IoC

class AppProviders(
    kind: Int,
    module1: Any?
): Provider<Any> {

    val kind: Int = kind
    val module1: Any? = module1

    /**
     * settingsProvider must be an AirshipProviders of kind 1, because get casts its result to
     * SettingsDataProvider.
     */
    constructor(module: AirshipModule, settingsProvider: AirshipProviders) : this(1, settingsProvider)

    override fun get(): Any {
        return when (kind) {
            0 -> ConsentTracker()
            1 -> SettingsItemsMapper((module1 as AirshipProviders).get() as SettingsDataProvider)
            2 -> resolveSharedRepository(module1 as RepositoryModule)
            else -> DefaultService()
        }
    }

    companion object {
        /**
         * Uses the same steps as AirshipProviders.resolveListingStatusStore: it reuses b() when
         * d() is true and b() is non-null, otherwise calls a() and passes the result to c() when
         * d() is true. A missing binding or a result of the wrong type throws ResolveException.
         */
        @JvmStatic
        fun resolveSharedRepository(module: RepositoryModule): SharedRepository {
            val companion = IoC.a
            val factory = SharedRepository::class
            val key = IoC.a_2.a(factory)
            val binding = companion.a.get(key)
            var instance: SharedRepository? = null
            if (binding != null) {
                if (binding.d() && binding.b() != null) {
                    instance = binding.b() as? SharedRepository
                } else {
                    instance = binding.a() as? SharedRepository
                    if (binding.d()) {
                        binding.c(instance)
                    }
                }
            } else {
                MessageBuilder.describe(factory, SharedRepository::class.java, StringBuilder(), " is not register in the IoC container")
            }
            if (instance == null) {
                throw IoC.ResolveException("Cannot resolve " + SharedRepository::class.java.name)
            }
            return instance
        }
    }
}

package app.di3

import app.actions.ResourceStrings
import app.search3.ListingSummaryFormatter
import app.services.DefaultService
import app.settings.SettingsRepository
import settings.SettingsSource

/**
 * Factory whose created object is chosen by [i]; [provider] supplies the dependency of that object.
 */
class ModuleFactory(module: Any?, provider: javax.inject.Provider<*>, i: Int) : dagger.internal.Factory<Any> {
    @JvmField
    val i: Int = i

    @JvmField
    val provider: javax.inject.Provider<*> = provider

    override fun get(): Any = when (i) {
        // Branch 0 still calls provider.get() before building DefaultService, so the dependency is
        // resolved even though its value is discarded.
        0 -> {
            provider.get()
            DefaultService()
        }
        // Any i other than 0 or 1 falls to ListingSummaryFormatter; the cast throws
        // ClassCastException when the provider supplies the wrong type.
        1 -> SettingsRepository(provider.get() as SettingsSource)
        else -> ListingSummaryFormatter(provider.get() as ResourceStrings)
    }
}

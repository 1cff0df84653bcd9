/*
 * Resolves the SettingsStore, imported here as TrackingService, from the IoC container for Dagger.
 * It throws IoC.ResolveException when nothing of that type comes back.
 */
package app.di7

import com.jallalor.core.ioc.IoC
import app.text.MessageBuilder
import settings.SettingsStore as TrackingService
import dagger.internal.Factory

class TrackingServiceProvider: Factory<TrackingService> {
    override fun get(): TrackingService {
        val kClass = TrackingService::class
        val ioC = IoC.a
        val ioCKey = IoC.a_2.a(kClass)
        val binding = ioC.a[ioCKey]
        var result: TrackingService? = null
        // registered: reuse the singleton instance or create a new one
        if (binding != null) {
            // Both conditions are needed: d() true with b() null falls through to a() below.
            if (binding.d() && binding.b() != null)
                result = binding.b() as? TrackingService
            else {
                result = binding.a() as? TrackingService
                if (binding.d()) binding.c(result)
            }
        }
        // not registered: report it, resolution fails below
        else MessageBuilder.describe(
            kClass, TrackingService::class.java, StringBuilder(),
            " is not register in the IoC container"
        )
        // The message names SettingsStore, not TrackingService, because the alias only renames the
        // import.
        return result ?: throw IoC.ResolveException("Cannot resolve ${kClass.java.name}")
    }
}

/*
 * Resolves a ListingStatusStore from the IoC container for Dagger, keyed by the type's KClass. It
 * throws IoC.ResolveException when no instance of that type can be obtained.
 */
package app.di7

import com.jallalor.core.ioc.IoC
import app.text.MessageBuilder
import app.remote.api.ListingStatusStore
import dagger.internal.Factory

class SearchParamsProvider: Factory<ListingStatusStore> {
    override fun get(): ListingStatusStore {
        val kClass = ListingStatusStore::class
        val ioC = IoC.a
        val ioCKey = IoC.a_2.a(kClass)
        val binding = ioC.a[ioCKey]
        var result: ListingStatusStore? = null
        // registered: reuse the singleton instance or create a new one
        if (binding != null) {
            if (binding.d() && binding.b() != null)
                result = binding.b() as? ListingStatusStore
            else {
                // Reached when d() is false, or when d() is true but b() is null, and only the
                // second case also passes the result to c().
                result = binding.a() as? ListingStatusStore
                if (binding.d()) binding.c(result)
            }
        }
        // not registered: report it, resolution fails below
        else MessageBuilder.describe(
            kClass, ListingStatusStore::class.java, StringBuilder(),
            " is not register in the IoC container"
        )
        return result ?: throw IoC.ResolveException("Cannot resolve ${kClass.java.name}")
    }
}

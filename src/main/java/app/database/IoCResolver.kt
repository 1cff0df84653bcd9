/*
 * Resolves a ListingStatusStore from the IoC container for Dagger. It builds a lookup key from
 * D_2.a, the class and the container, then finds the registration in container.a. It either reuses
 * a stored instance or creates one. Any outcome without a ListingStatusStore ends in
 * IoC.ResolveException.
 */
package app.database

import app.components.ComponentRegistrar
import app.remote.api.ListingStatusStore
import com.jallalor.core.ioc.IoC
import kotlin.jvm.internal.D_2

class IoCResolver : dagger.internal.Factory<Any> {

    // Resolves the status store registered in the IoC container
    override fun get(): Any {
        val container = IoC.a
        val factory = D_2.a
        val key = C2.a_2.g(factory, ListingStatusStore::class.java, container)
        val registration = container.a.get(key)
        var resolved: Any? = null
        if (registration != null) {
            // When d() is true and b() already holds an instance, that instance is reused.
            // Otherwise a() creates one, and if d() is true, c() stores it. So with d() true, the
            // first call creates and stores, and later calls take the stored branch.
            if (registration.d() && registration.b() != null) {
                val instance = registration.b()
                if (instance is ListingStatusStore) {
                    resolved = instance
                }
            } else {
                val instance = registration.a()
                if (instance is ListingStatusStore) {
                    resolved = instance
                }
                if (registration.d()) {
                    registration.c(resolved)
                }
            }
        } else {
            // A missing registration is only logged here; the throw below still follows.
            ComponentRegistrar.logMessage(factory, ListingStatusStore::class.java, StringBuilder(),
                    " is not register in the IoC container")
        }
        // Also reached when the registration produced an object of another type.
        if (resolved == null) {
            throw IoC.ResolveException("Cannot resolve " + ListingStatusStore::class.java.name)
        }
        return resolved
    }
}

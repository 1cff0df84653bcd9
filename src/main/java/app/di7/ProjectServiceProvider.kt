/*
 * Resolves a DeviceApi from the IoC container for Dagger, looking up the binding by the type's
 * key. It throws IoC.ResolveException when no usable instance comes back.
 */
package app.di7

import com.jallalor.core.ioc.IoC
import app.text.MessageBuilder
import app.remote.api.DeviceApi
import dagger.internal.Factory

class ProjectServiceProvider: Factory<DeviceApi> {
    override fun get(): DeviceApi {
        val kClass = DeviceApi::class
        val ioC = IoC.a
        val ioCKey = IoC.a_2.a(kClass)
        val binding = ioC.a[ioCKey]
        var result: DeviceApi? = null
        // registered: reuse the singleton instance or create a new one
        if (binding != null) {
            if (binding.d() && binding.b() != null)
                result = binding.b() as? DeviceApi
            else {
                result = binding.a() as? DeviceApi
                if (binding.d()) binding.c(result)
            }
        }
        // not registered: report it, resolution fails below
        else MessageBuilder.describe(
            kClass, DeviceApi::class.java, StringBuilder(),
            " is not register in the IoC container"
        )
        // A missing binding and an object that is not a DeviceApi both end here, since as? yields
        // null for the latter instead of throwing ClassCastException.
        return result ?: throw IoC.ResolveException("Cannot resolve ${kClass.java.name}")
    }
}

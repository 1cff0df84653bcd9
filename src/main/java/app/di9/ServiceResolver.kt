/*
 * Resolves a ResolvedService from the IoC registry by computing its key, then either reuses a
 * singleton's stored instance or creates one. A missing binding is logged and ends in
 * IoC.ResolveException, and so does a created object that is not a ResolvedService.
 */
package app.di9

import app.components.ComponentRegistrar
import app.components.ResolvedService
import app.support.AppHelper
import dagger.internal.Factory
import com.jallalor.core.ioc.IoC
import kotlin.jvm.internal.Reflection

class ServiceResolver : Factory<Any> {
    // Resolves ResolvedService from the IoC container; singleton bindings keep the created instance
    override fun get(): Any {
        val registry = IoC.registry
        val interfaceKey = AppHelper.resolveIoCKey(
            Reflection.factory,
            ResolvedService::class.java,
            registry
        )
        val binding = registry.bindings[interfaceKey]
        // A singleton with no stored instance takes the create branch, and the cast result is
        // stored back so later calls reuse it.
        return (if (binding != null) {
            (if (binding.isSingleton && binding.getInstance() != null) binding.getInstance() as? ResolvedService
            else (binding.create() as? ResolvedService)
                .also { if (binding.isSingleton) binding.instance = it })
        } else {
            ComponentRegistrar.logMessage(
                Reflection.factory,
                ResolvedService::class.java, StringBuilder(), " is not register in the IoC container"
            )
            null
        }) ?: throw IoC.ResolveException("Cannot resolve ${ResolvedService::class.java.name}")
    }
}

package app.di6

import app.di8.AppBindings as ComponentImpl
import com.jallalor.core.ioc.IoC
import okhttp3.OkHttpClient
import dagger.internal.Factory
import service.ServiceImpl
import setup.Initializer
import shared.GsonProvider

/**
 * Provider whose get() result is chosen by which constructor ran; the constructor arguments are
 * not stored.
 */
class ServiceResolver : Factory<Any> {
    // Selects which dependency get() builds
    val kind: Int

    constructor(component: ComponentImpl) {
        kind = 1
    }

    constructor(module: GsonProvider, resolverModule: ResolverModule) {
        kind = 0
    }

    override fun get(): Any {
        // kind 0 builds a new ServiceImpl on every call; any other value resolves OkHttpClient
        // from the IoC registry.
        when (kind) {
            0 -> {
                Initializer()
                return ServiceImpl()
            }
            else -> {
                val key = OkHttpClient::class.qualifiedName
                val registration = IoC.registrations[key]
                var instance: OkHttpClient? = null
                if (registration != null) {
                    // A singleton registration reuses its cached instance and only calls create()
                    // when nothing is cached yet.
                    if (registration.isSingleton && registration.instance != null) {
                        instance = registration.instance as? OkHttpClient
                    } else {
                        instance = registration.create() as? OkHttpClient
                        if (registration.isSingleton) {
                            // Caches the result for later calls, even when the cast gave null, so
                            // a null stays uncached in effect and create() runs again.
                            registration.instance = instance
                        }
                    }
                } else {
                    StringBuilder().append(OkHttpClient::class.qualifiedName).append(" is not register in the IoC container")
                }
                // Throws when no registration exists or the created object is not a
                // OkHttpClient.
                return instance ?: throw IoC.ResolveException("Cannot resolve " + OkHttpClient::class.java.name)
            }
        }
    }
}

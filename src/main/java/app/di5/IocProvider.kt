/*
 * Supplies one of two objects as a javax.inject Provider: kind 0 gives the SessionManager
 * instance, and every other kind resolves ActiveProviders from the IoC registry by hand, honouring
 * singleton bindings.
 */
package app.di5

import app.text.MessageBuilder
import app.remote.api.ActiveProviders
import com.google.firebase.perf.session.SessionManager
import com.jallalor.core.ioc.IoC
import javax.inject.Provider
import dagger.internal.Preconditions

/**
 * Fournit le [SessionManager] ou le [ActiveProviders] résolu dans le conteneur [IoC], selon [kind].
 */
class IocProvider(val kind: Int, target: Any?) : Provider<Any> {
    override fun get(): Any {
        when (kind) {
            0 -> {
                val instance = SessionManager.getInstance()
                // Dagger's checkNotNull throws on null, so this branch never returns null.
                Preconditions.checkNotNull(instance)
                return instance
            }
            else -> {
                val registry = IoC.registry
                val key = IoC.key(ActiveProviders::class)

                val bi = registry.bindings[key]
                val resolved = if (bi != null) {
                    // A singleton with a stored instance reuses it; otherwise create is called
                    // and, for singletons, the new object is stored for later calls.
                    if (bi.isSingleton && bi.getInstance() != null) {
                        bi.getInstance() as? ActiveProviders
                    } else {
                        (bi.create() as? ActiveProviders).also { cast ->
                            if (bi.isSingleton) {
                                bi.setInstance(cast)
                            }
                        }
                    }
                } else {
                    MessageBuilder.describe(ActiveProviders::class, ActiveProviders::class.java, StringBuilder(), " is not register in the IoC container")
                    null
                }
                // A missing binding, or a value that is not an ActiveProviders, ends in
                // ResolveException.
                return resolved ?: throw IoC.ResolveException("Cannot resolve ${ActiveProviders::class.java.name}")
            }
        }
    }
}

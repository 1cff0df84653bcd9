/*
 * Supplies one of two objects on each get call, chosen by the factoryType given at construction. A
 * factoryType of 0 resolves a ListingStatusStore from the IoC container; any other value returns
 * ChildComponent's instance.
 */
package di

import com.jallalor.core.ioc.IoC
import component.ChildComponent
import dagger.internal.Preconditions
import javax.inject.Provider
import app.remote.api.ListingStatusStore

class ContainerServiceProvider(factoryType: Int, component: Any?) : Provider<Any> {
    val factoryType: Int

    override fun get(): Any {
        val childComponent: Any
        childComponent = when (factoryType) {
            // Throws IoC.ResolveException when nothing is registered for the type
            0 -> IoC.resolve<ListingStatusStore>()
            else -> {
                val instance = ChildComponent.getInstance()
                // Throws if getInstance returned null, so get never hands out null on this path.
                Preconditions.checkNotNullFromProvides(instance)
                instance
            }
        }
        return childComponent
    }

    init {
        this.factoryType = factoryType
    }
}
